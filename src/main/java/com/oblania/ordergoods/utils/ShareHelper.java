/*
 * Shares to a WeChat chat, either a file or a mini-program page whose cover image is loaded first.
 * Both paths end in send, which turns the optional bitmap into thumbnail data and builds the
 * request. It then hands the request to the WeChat API under the given app id.
 */
package com.oblania.ordergoods.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.App;
import com.oblania.ordergoods.szx.model.UserModel;
import com.jalrovex.common.component.img.ILoadImg;
import com.jalrovex.common.component.img.ImgLoad;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 微信分享
 */
public class ShareHelper {

    /**
     * 文件分享给微信好友
     */
    public static void wechatFile(File file, Bitmap thumb, Context context) {
        // The file is shared by path, so it must stay on disk until WeChat has read it.
        WXMediaMessage msg = new WXMediaMessage(new WXFileObject(file.getPath()));
        msg.title = file.getName();
        send(msg, thumb, context, context.getString(R.string.app_id_wechat));
    }

    /**
     * 小程序页面分享给微信好友，封面图加载完再发送
     */
    public static void wechatMin(String title, String imageUrl, String description, String path, final String appId) {
        WXMiniProgramObject object = new WXMiniProgramObject();
        // webpageUrl is the page WeChat opens where mini-programs are not supported. The
        // mini-program's user name comes from the logged-in supplier.
        object.webpageUrl = UserModel.getUser().getServiceUrl();
        object.userName = UserModel.getUser().getFXcxProgID();
        object.path = path;
        final WXMediaMessage msg = new WXMediaMessage(object);
        msg.title = title;
        msg.description = description;
        // The send waits for the image callback, which fires later. On failure the card still goes
        // out, just without a thumbnail. App.getInstance() supplies the context because none is
        // passed in.
        ImgLoad.loadImg(imageUrl, new ILoadImg.CallBack() {
            @Override
            public void loadSuccess(String imageUri, View view, Bitmap loadedImage) {
                send(msg, loadedImage, App.getInstance(), appId);
            }

            @Override
            public void loadFail() {
                send(msg, null, App.getInstance(), appId);
            }
        });
    }

    private static void send(WXMediaMessage msg, Bitmap thumb, Context context, String appId) {
        if (thumb != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The thumbnail is scaled to 150x150 regardless of aspect ratio and saved as JPEG at
            // quality 80. This keeps thumbData small, since the WeChat SDK caps thumbnail size.
            Bitmap.createScaledBitmap(thumb, 150, 150, true).compress(Bitmap.CompressFormat.JPEG, 80, out);
            msg.thumbData = out.toByteArray();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction only has to identify the request, and the current time in milliseconds
        // serves.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WXSceneSession sends to a chat rather than to Moments or favourites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        WXAPIFactory.createWXAPI(context, appId).sendReq(req);
    }
}
