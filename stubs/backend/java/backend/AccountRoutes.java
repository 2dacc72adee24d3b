// Part of the stand-in backend (not part of the app): signing in and the accounts.
package backend;

import java.security.SecureRandom;
import java.util.Map;

class AccountRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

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

        b.open("InstituteList", r -> Backend.ok("Institute list", "instituteListData", b.table("institutes")));

        // Stands in for the SMS gateway: the one-time password comes back in the reply.
        b.open("MobileVerification", r -> {
            Map<String, Object> user = b.first("users", u -> r.p("contactNumber").equals(u.get("userContactNumber")));
            if (user == null) return Backend.fail("No account with this mobile number");
            String otp = String.format("%04d", RANDOM.nextInt(10000));
            user.put("otp", otp);
            return Backend.ok("OTP sent to " + r.p("contactNumber"), "otp", otp);
        });

        // Only a number that asked for an OTP may set a new password, once.
        b.open("GetChangePWD", r -> {
            Map<String, Object> user = b.first("users", u -> r.p("contactNumber").equals(u.get("userContactNumber"))
                    && r.p("userType").equals(u.get("userType")));
            if (user == null) return Backend.fail("No account with this mobile number");
            if (user.get("otp") == null) return Backend.fail("Please verify your mobile number first");
            if (r.p("newPassword").length() < 4) return Backend.fail("The password must have at least 4 characters");
            user.remove("otp");
            user.put("password", r.p("newPassword"));
            return Backend.ok("Password changed, please sign in");
        });

        // A student signs up.
        b.open("AddStudent", r -> {
            if (b.first("institutes", i -> r.p("instituteId").equals(i.get("instituteId"))) == null) {
                return Backend.fail("No such institute");
            }
            if (r.p("studentName").isEmpty() || r.p("studentContactNumber").isEmpty() || r.p("studentPassword").length() < 4) {
                return Backend.fail("Please fill in the name, mobile number and password");
            }
            if (b.first("users", u -> r.p("studentContactNumber").equals(u.get("userContactNumber"))) != null) {
                return Backend.fail("This mobile number is already registered");
            }
            String photo = r.file("studentProfilePhoto");
            b.insert("users", "authId", b.newId(), "userType", "4", "instituteId", r.p("instituteId"),
                    "userFullName", r.p("studentName"), "userContactNumber", r.p("studentContactNumber"),
                    "userEmail", r.p("studentEmail"), "password", r.p("studentPassword"), "userPhoto", photo == null ? "" : photo);
            return Backend.ok("Your account is ready, please sign in");
        });

        b.route("EditTeacher", r -> edit(b, r, "3", r.p("teacherId"), r.p("teacherName"), r.p("teacherContactNumber"),
                null, null, r.file("teacherProfilePhoto")));
        b.route("EditStudent", r -> edit(b, r, "4", r.p("studentId"), r.p("studentName"), r.p("studentContactNumber"),
                r.p("studentEmail"), null, r.file("studentProfilePhoto")));
        b.route("EditSubAdmin", r -> edit(b, r, "2", r.p("subAdminId"), r.p("subAdminName"), r.p("subAdminContactNumber"),
                r.p("subAdminEmail"), r.p("subAdminPassword"), r.file("subAdminProfilePhoto")));
    }

    /** Changes a profile: the user's own, or (for the admin) one of the institute's; empty values stay as they were. */
    private static Map<String, Object> edit(Backend b, Backend.Request r, String type, String id, String name,
                                            String mobile, String email, String password, String photo) {
        Map<String, Object> user = b.first("users", u -> id.equals(u.get("authId")) && type.equals(u.get("userType")));
        if (user == null) return Backend.fail("No such account");
        if (user != r.user && !("2".equals(r.user.get("userType")) && r.user.get("instituteId").equals(user.get("instituteId")))) {
            return Backend.fail("You can only edit your own profile");
        }
        if (name.isEmpty()) return Backend.fail("Please enter the name");
        if (!mobile.isEmpty() && !mobile.equals(user.get("userContactNumber"))
                && b.first("users", u -> mobile.equals(u.get("userContactNumber"))) != null) {
            return Backend.fail("This mobile number is already registered");
        }
        user.put("userFullName", name);
        if (!mobile.isEmpty()) user.put("userContactNumber", mobile);
        if (email != null && !email.isEmpty()) user.put("userEmail", email);
        if (password != null && !password.isEmpty()) user.put("password", password);
        if (photo != null) user.put("userPhoto", photo);
        return Backend.ok("Profile updated", "userData", userData(user));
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
