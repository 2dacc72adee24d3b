// Part of the stand-in backend (not part of the app): the home screens' banners.
package backend;

class BannerRoutes {

    static void register(Backend b) {
        b.route("BannerList", r -> Backend.ok("Banner list", "bannerListData",
                b.where("banners", x -> x.get("instituteId").equals(r.p("instituteId")))));
        b.route("AddBanner", r -> {
            String image = r.file("bannerImage");
            if (image == null) return Backend.fail("Please select the banner image");
            b.insert("banners", "bannerId", b.newId(), "bannerImage", image, "instituteId", r.p("instituteId"));
            return Backend.ok("Banner added");
        });
        b.route("DeleteBanner", r -> b.table("banners").removeIf(x -> x.get("bannerId").equals(r.p("bannerId")))
                ? Backend.ok("Banner deleted") : Backend.fail("No such banner"));
    }
}
