/*
 * Shows one folder level of a server-side document tree. The folder id and title arrive in the
 * launching intent. initPage fetches that folder's entries, filtered by the search box, and the
 * adapter draws folders with an arrow and files with a type icon and size. Tapping a folder starts
 * another instance of this screen for the child folder. Tapping a file opens a bottom dialog whose
 * two buttons call download, which reuses a cached local copy or fetches the file with a progress
 * dialog, then opens or shares it.
 */
package com.oblania.ordergoods.szx.module.me.bill;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import androidx.appcompat.widget.AppCompatButton;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.base.ListAct;
import com.oblania.ordergoods.szx.base.adapter.BaseAdapter;
import com.oblania.ordergoods.szx.base.adapter.BaseMyViewHolder;
import com.oblania.ordergoods.szx.module.me.bill.vo.DocVo;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;
import com.oblania.ordergoods.utils.ShareHelper;
import com.jalrovex.common.component.PLog;
import com.jalrovex.common.utils.FileUtils;
import com.jalrovex.rx.RxHelper;
import com.jalrovex.rx.http.download.DownloadProgressHandler;
import com.jalrovex.rx.http.download.ProgressHelper;
import com.jalrovex.ui.XEditText;
import com.jalrovex.ui.recycleview.SpacingItemDecoration;

import io.reactivex.FlowableSubscriber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

import org.reactivestreams.Subscription;

public class DocAct extends ListAct<BaseAdapter<DocVo>> {

    XEditText etSearch;
    AppCompatButton btnSearch;

    /**
     * 文件夹上级id
     */
    private int parentId;

    @Override
    protected int getContentView() {
        return R.layout.act_bill_doc;
    }

    @Override
    protected void initPage() {
        // Requests the entries whose parent is parentId, filtered by the trimmed search text; a
        // successful list replaces the adapter data through initData.
        handleNet(Api.getApiService().listDoc(parentId, etSearch.getTrimmedString()), new NetCallBack<List<DocVo>>(loadLayout) {
            @Override
            public void doSuccess(List<DocVo> vo) {
                initData(vo);
            }
        });
    }

    /**
     * Starts a new screen for folder id with the given title; the "value" and "title" extra keys
     * must match the ones onCreate reads.
     */
    public static void action(int id, String name, Context context) {
        Intent intent = new Intent(context, DocAct.class);
        intent.putExtra("value", id);
        intent.putExtra("title", name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView.addItemDecoration(new SpacingItemDecoration(1f));
        setTitle(getIntent().getStringExtra("title"));
        // parentId must be set before the initPage call below, because the query uses it; a
        // missing extra yields 0.
        parentId = getIntent().getIntExtra("value", 0);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DocVo vo = listAdapter.getData().get(position);
                // Type 1 marks a folder: its FFileID becomes the parentId of a newly started
                // DocAct, so each folder level is its own activity.
                if (vo.getFType() == 1) {
                    DocAct.action(vo.getFFileID(), vo.getFName(), mActivity);
                } else {
                    showDia(vo);
                }
            }
        });
        initPage();
    }

    @Override
    protected BaseAdapter<DocVo> initAdapter() {
        return new BaseAdapter<DocVo>(R.layout.item_bill_doc) {
            @Override
            protected void convert(BaseMyViewHolder helper, DocVo item) {
                ImageView ivIcon = helper.getView(R.id.iv_icon);
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvDes = helper.getView(R.id.tv_des);
                ImageView ivGo = helper.getView(R.id.iv_go);
                tvName.setText(item.getFName());
                // The size text is set for every row and then hidden for folders; visibility is
                // set in both branches because rows are reused between folders and files.
                tvDes.setText(String.format("大小：%s", item.getFSize()));
                if (item.getFType() == 1) {
                    ivIcon.setImageResource(R.mipmap.ic_file_folder);
                    ivGo.setVisibility(View.VISIBLE);
                    tvDes.setVisibility(View.GONE);
                } else {
                    ivGo.setVisibility(View.GONE);
                    tvDes.setVisibility(View.VISIBLE);
                    // FAttrib values 1 to 8 pick the file-type icon; any other value leaves
                    // whatever image the reused view already shows.
                    switch (item.getFAttrib()) {
                        case 1:
                            ivIcon.setImageResource(R.mipmap.ic_file_doc);
                            break;
                        case 2:
                            ivIcon.setImageResource(R.mipmap.ic_file_xls);
                            break;
                        case 3:
                            ivIcon.setImageResource(R.mipmap.ic_file_jpg);
                            break;
                        case 4:
                            ivIcon.setImageResource(R.mipmap.ic_file_pdf);
                            break;
                        case 5:
                            ivIcon.setImageResource(R.mipmap.ic_file_html);
                            break;
                        case 6:
                            ivIcon.setImageResource(R.mipmap.ic_file_txt);
                            break;
                        case 7:
                            ivIcon.setImageResource(R.mipmap.ic_file_ppt);
                            break;
                        case 8:
                            ivIcon.setImageResource(R.mipmap.ic_file_other);
                            break;
                    }
                }
                // The icon's bitmap is stored on the item so that sharing can later pass it to
                // ShareHelper; the cast relies on each mipmap above loading as a BitmapDrawable.
                Drawable drawable = ivIcon.getDrawable();
                item.setBitmap(((BitmapDrawable) drawable).getBitmap());
            }
        };
    }

    @Override
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // Reruns the query for the current folder with whatever is now in the search box.
            case R.id.btn_search:
                initPage();
                break;
        }
    }

    /**
     * Builds a dialog pinned to the bottom of the screen with a transparent window background; its
     * window is adjusted after show().
     */
    private void showDia(DocVo docVo) {
        View view = View.inflate(mActivity, R.layout.dia_open_file, null);
        Dialog dialog = new AlertDialog.Builder(mActivity).setView(view).create();
        dialog.show();
        Window win = dialog.getWindow();
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        win.setGravity(Gravity.BOTTOM);
        ImageView ivShare = (ImageView) view.findViewById(R.id.iv_share);
        ImageView ivOpen = (ImageView) view.findViewById(R.id.iv_open);
        // Open (type 1) and share (type 2) both go through download; this dialog closes right
        // away, and any download progress appears in a separate dialog.
        ivOpen.setOnClickListener(v -> {
            download(docVo, 1);
            dialog.dismiss();
        });
        ivShare.setOnClickListener(v -> {
            download(docVo, 2);
            dialog.dismiss();
        });
    }

    /**
     * 1.打开文件  2.分享微信
     */
    private void download(final DocVo docVo, final int type) {
        String path = docVo.getFPath();
        // Files are cached in a folder named after the app under FileUtils.getFileDir();
        // File.mkdir creates only that last level, so the base directory must already exist.
        String dir = FileUtils.getFileDir() + File.separator + getString(R.string.app_name) + File.separator;
        File dirFile = new File(dir);
        if (!dirFile.exists()) dirFile.mkdir();
        // The local name is the last path segment: "docs/2/plan.pdf" gives "plan.pdf", and a path
        // without "/" is used whole because lastIndexOf returns -1 and substring then starts at 0.
        String mFileName = path.substring(path.lastIndexOf("/") + 1);
        final File apkFile = new File(dir, mFileName);
        // An existing file counts as already downloaded and is used without contacting the server;
        // a failed copy deletes its partial file so it doesn't reach this branch later.
        if (apkFile.exists()) {
            if (type == 1) {
                FileUtils.openFile(apkFile.getPath(), mActivity);
            } else if (type == 2) {
                ShareHelper.wechatFile(apkFile, docVo.getBitmap(), mActivity);
            }
        } else {
            final ProgressDialog mDialog = new ProgressDialog(mActivity);
            // Progress is shown in KB, matching the division by 1024 in onProgress.
            mDialog.setProgressNumberFormat("%1d KB/%2d KB");
            mDialog.setMessage("下载中……请稍后");
            mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // The dialog can't be cancelled while the body streams in; it closes when onProgress
            // reports done, when the stream copy throws, or in onError.
            mDialog.setCancelable(false);
            mDialog.show();
            ProgressHelper.setProgressHandler(new DownloadProgressHandler() {
                @Override
                protected void onProgress(long bytesRead, long contentLength, boolean done) {
                    PLog.ee("是否在主线程中运行", String.valueOf(Looper.getMainLooper() == Looper.myLooper()));
                    PLog.ee("onProgress", String.format("%d%% done\n",
                            (100 * bytesRead) / contentLength));
                    PLog.ee("done", "--->" + String.valueOf(done));
                    // Bytes are scaled to KB before the int casts: a 5,242,880-byte body gives a
                    // max of 5120, and 1,048,576 bytes read gives progress 1024.
                    mDialog.setMax((int) (contentLength / 1024));
                    mDialog.setProgress((int) (bytesRead / 1024));
                    if (done) {
                        mDialog.dismiss();
                    }
                }
            });
            //创建一个观察者
            Api.getApiDownloadService()
                    .download(path)
                    .compose(RxHelper.handle())
                    .subscribe(new FlowableSubscriber<ResponseBody>() {

                        @Override
                        public void onSubscribe(Subscription s) {
                            // Reactive Streams delivers nothing until request is called; asking
                            // for Long.MAX_VALUE lifts the limit so the response body reaches
                            // onNext.
                            s.request(Long.MAX_VALUE);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            // Copies the body to apkFile in 4 KB chunks; try-with-resources closes
                            // both streams on success and on failure.
                            try (InputStream is = responseBody.byteStream();//字节输入流
                                 OutputStream fos = new FileOutputStream(apkFile)) {//字节输出流
                                int len = 0;// 每次读取的长度
                                long total = 0;// 不断累加
                                byte[] buffer = new byte[1024 * 4];
                                long fileSize = responseBody.contentLength();// 数据的总长度
                                while ((len = is.read(buffer)) != -1) {//该方法每次读取最多长度为1024×4
                                    fos.write(buffer, 0, len);
                                    total += len;// 不断累加
                                    // Whole-number percent of bytes written. Integer division
                                    // reaches 100 only when total equals fileSize: 9,999 of 10,000
                                    // bytes gives 99. So the file is opened or shared only after
                                    // the final chunk is written.
                                    int progress = (int) (total * 100 / fileSize);
                                    if (progress == 100) {
                                        if (type == 1) {
                                            FileUtils.openFile(apkFile.getPath(), mActivity);
                                        } else if (type == 2) {
                                            ShareHelper.wechatFile(apkFile, docVo.getBitmap(), mActivity);
                                        }
                                    }
                                    fos.flush();
                                }
                            } catch (Exception e) {
                                // The streams are already closed when this catch runs, so the
                                // partial file can be removed; the exists check in download then
                                // starts a fresh download next time.
                                PLog.e(e.toString());
                                apkFile.delete();//未下载完整，下次重新下载
                                mDialog.dismiss();
                                toastFail("下载失败");
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            // A failed request only closes the progress dialog and shows the
                            // failure toast.
                            mDialog.dismiss();
                            toastFail("下载失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
