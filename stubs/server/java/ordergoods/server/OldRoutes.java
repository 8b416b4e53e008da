// Stand-in for the older code's URLs on each supplier's service (ApiOld, api.HomeAPI; called through
// com.smart.library's OkHttpClientManager): the register page's image upload and the video corner. They answer in the
// older envelope {success, message, result} (the upload: {error, message, url}). HomeAPI's flash-sale lists are
// ShopRoutes' (/ydhcxpage/BuyLimitTime*, in both envelopes); api.UserAPI's builders are called by no code.
//
// Tables (stubs/server/data/me.json): videoGroups (FValue), videos (FClassName, FTitle, FsubTitle, FSource, FImageUrl,
// FVidelUrl), uploads (FID, FUrl, FDate).
package ordergoods.server;

import java.util.stream.Collectors;

import ordergoods.server.StubServer.Fail;
import ordergoods.server.StubServer.Route;

import static ordergoods.server.CommonRoutes.all;
import static ordergoods.server.CommonRoutes.filter;
import static ordergoods.server.CommonRoutes.json;
import static ordergoods.server.CommonRoutes.nextId;
import static ordergoods.server.CommonRoutes.now;
import static ordergoods.server.CommonRoutes.obj;
import static ordergoods.server.CommonRoutes.str;
import static ordergoods.server.CommonRoutes.supplier;

final class OldRoutes {
    private OldRoutes() {
    }

    /** Registers the path; a refusal is answered in the older envelope. */
    private static void old(StubServer s, String path, String failKey, Route route) {
        s.route(path, r -> {
            try {
                return route.handle(r);
            } catch (Fail f) {
                return json(s, obj(failKey, failKey.equals("error") ? "1" : "0", "message", f.getMessage()));
            }
        });
    }

    private static StubServer.Raw result(StubServer s, Object data) {
        return json(s, obj("success", "1", "message", "", "result", data));
    }

    static void register(StubServer s) {
        // RegisterAct's shop photos: the upload is kept (its URL relative to the service URL) and served under img/
        old(s, "/HttpHandler/uploadywq_file.ashx", "error", r -> {
            supplier(s, r.str("_ydhid"));
            int id = nextId(s, "uploads", "FID");
            String url = "img/upload_" + r.str("_ydhid") + "_" + id + ".png";
            s.table("uploads").add(obj("ydhid", r.str("_ydhid"), "FID", id, "FUrl", url, "FDate", now()));
            return json(s, obj("error", "0", "message", "上传成功", "url", url));
        });
        old(s, "/ydhhomepage/getvideogroup", "success", r -> result(s, filter(all(s, "videoGroups"), o -> str(o, "ydhid").equals(r.str("_ydhid")))
                .stream().map(o -> obj("FValue", str(o, "FValue"))).collect(Collectors.toList())));
        old(s, "/ydhhomepage/getvideolist", "success", r -> result(s, filter(all(s, "videos"), o -> str(o, "ydhid").equals(r.str("_ydhid"))
                && (r.str("_classname").isEmpty() || str(o, "FClassName").equals(r.str("_classname")))).stream()
                .map(o -> obj("FTitle", str(o, "FTitle"), "FsubTitle", str(o, "FsubTitle"), "FSource", str(o, "FSource"), "FImageUrl", str(o, "FImageUrl"),
                        "FVidelUrl", str(o, "FVidelUrl"))).collect(Collectors.toList())));
    }
}
