// Part of the stand-in backend (not part of the app): signing in and the accounts.
package backend;

import java.util.Map;

class AccountRoutes {

    static void register(Backend b) {
        b.open("UserSignin", r -> {
            Map<String, Object> user = b.first("users", u -> u.get("userContactNumber").equals(r.p("userContactNumber"))
                    && u.get("userType").equals(r.p("userType")) && u.get("instituteId").equals(r.p("instituteId")));
            if (user == null) return Backend.fail("No account with this mobile number");
            if (user.get("password") == null || !user.get("password").equals(r.p("userPassword"))) {
                return Backend.fail("Wrong password");
            }
            user.put("authToken", Backend.newToken());
            return Backend.ok("Signed in", "userData", userData(user));
        });
    }

    /** The signed-in user as the app's UserData classes read it. */
    static Map<String, Object> userData(Map<String, Object> user) {
        return Backend.row("authId", user.get("authId"), "authToken", user.get("authToken"),
                "userType", user.get("userType"), "instituteId", user.get("instituteId"),
                "userFullName", user.get("userFullName"), "userContactNumber", user.get("userContactNumber"),
                "userEmail", user.get("userEmail"), "userPhoto", user.get("userPhoto"),
                "accountNumber", "", "bankName", "", "ifscCode", "");
    }
}
