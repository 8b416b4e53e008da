/*
 * Draws an amount dial: a 220-degree arc open at the bottom, a progress arc, 31 ticks over five
 * value bands, stacked centre text, and a background colour that shifts with the progress angle.
 * initDataModel builds a fixed five-band model and, once the view has a size, runs onSizeChanged
 * to set the radius and centre and animate from the minimum up to the user total.
 * computeProgressAngle maps a value to an angle band by band, and computeUserTotal maps an angle
 * back. Dragging around the centre uses both to preview other amounts, and lifting the finger
 * animates back to the stored total through setDataModel. The animator, the touch handler and the
 * draw pass share progressSweepAngle and the display string sesameJiFen.
 */
package com.jalrovex.ui.meter;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.media.SoundPool;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalrovex.common.utils.BigDecimalUtils;
import com.jalrovex.ui.MaskView;
import com.jalrovex.ui.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SesameCreditPanel extends View {

    private int progressStroke = 16;        //用户进度粗体
    private int mTikeCount = 31;            //刻度个数
    private int panelStroke = 18;           //表盘粗细
    /**
     * Five bands of six steps give 30 steps; with the closing tick drawn at the dial end, that
     * makes the 31 ticks of mTikeCount.
     */
    private int mItemcount = 6;             //每段等分个数
    /**
     * Android arc angles run clockwise from three o'clock, so a start of 160 with a 220 sweep ends
     * at 20 degrees, leaving a 140-degree gap at the bottom.
     */
    private int startAngle = 160;           //表盘起始角度
    private int sweepAngle = 220;            //表盘跨度

    private Paint panelPaint, linePaint, progressPaint, picPaint;
    private Paint topPaint, panelTextPaint;    //顶部文字画笔;表盘内文字画笔
    private int viewWidth, viewHeight;

    private int progressRaduis;
    private PointF centerPoint = new PointF();
    private RectF progressRectF, panelRectF;
    /**
     * Must stay parseable by Float.parseFloat, since ACTION_UP reads it back as a number.
     */
    private String sesameJiFen = "";             //当前显示的金额

    private ValueAnimator progressAnimator;
    /**
     * Length of the progress arc in degrees; written by the animator and by drags, and read by
     * both the arc and the background colour.
     */
    private float progressSweepAngle = 1f;
    private int topHeight;
    /**
     * 220 / 31 is integer division, giving 7, so one step is 7.34 degrees and one band of six
     * steps is 44.04; thirty steps cover 220.2 degrees.
     */
    private float rAngle = sweepAngle / mTikeCount + 0.34f;
    private ArrayList<Region> regions;
    /**
     * Last line of the centre text, set by initDataModel; drawPanelText reads its length, so it
     * needs a value before the first draw.
     */
    private String totalProfit;

    /**
     * The background blends from this colour at angle 0 to endGradientColor at the full sweep.
     */
    private int startGradientColor = Color.parseColor("#ffba00");
    private int endGradientColor = Color.parseColor("#00aaff");
    /**
     * When set, maskView and viewGroup get the same background colour as the dial on each draw.
     */
    private MaskView maskView;
    private ViewGroup viewGroup;
    private SoundPool soundPool;
    private int coinSound;

    public void setMaskView(MaskView maskView) {
        this.maskView = maskView;
    }

    public void setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    public void setSoundPool(SoundPool soundPool) {
        this.soundPool = soundPool;
        if (soundPool != null) {
            // load returns a sound id, which is kept in coinSound for every later play call.
            coinSound = soundPool.load(getContext(), R.raw.coin, 1);
        }
    }

    public SesameCreditPanel(Context context) {
        this(context, null);
    }

    public SesameCreditPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SesameCreditPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Paints are created once; drawPanel changes panelPaint's stroke width per arc, and
     * linePaint's text size is set before each label.
     */
    private void init() {
        panelPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        panelPaint.setColor(Color.argb(125, 255, 255, 255));
        panelPaint.setStyle(Paint.Style.STROKE);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1f);
        topPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        topPaint.setStyle(Paint.Style.STROKE);
        topPaint.setTextSize(40);
        topPaint.setColor(Color.WHITE);
        panelTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        panelTextPaint.setStyle(Paint.Style.STROKE);
        picPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        picPaint.setStyle(Paint.Style.STROKE);
        picPaint.setColor(Color.WHITE);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(Color.WHITE);
        // Round caps make the progress arc extend half a stroke past each end of its sweep.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(progressStroke);
        regions = new ArrayList<>();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (soundPool != null) {
            // Releases the pool passed to setSoundPool, so this view owns it from then on and the
            // caller must not reuse it after detach.
            soundPool.release();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Geometry is computed only once data exists; without data the size is not stored, which
        // is why initDataModel calls this method again by hand.
        if (dataModel == null || dataModel.getSesameItemModels() == null || dataModel.getSesameItemModels().size() == 0) {
            return;
        }
        this.viewWidth = w;
        this.viewHeight = h;
        // Example: w = 1000 gives radius 482 and a centre 154 px below the middle of the view,
        // shifting the dial down toward its open bottom.
        progressRaduis = w / 2 - panelStroke;
        topHeight = w / 2 * 3 / 10;
        centerPoint.set(w / 2, h / 2 + progressRaduis * 0.32f);
        // The entry animation runs from 1 degree and totalMin up to the user total's angle and
        // value.
        sesameJiFen = String.valueOf(dataModel.getTotalMin());
        Panel startModel = new Panel();
        startModel.setStartSweepAngle(1f);
        startModel.setStartSweepValue(dataModel.getTotalMin());
        Panel endModel = new Panel();
        endModel.setEndSweepAngle(computeProgressAngle(dataModel.getUserTotal()));
        endModel.setEndSweepValue(dataModel.getUserTotal());
        startAnim(startModel, endModel);
    }


    private void startAnim(Panel startModel, Panel endModel) {
        // Cancelling an earlier animator also fires its onAnimationEnd, which resets the text to
        // the user total before the new run starts.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofObject(new creditEvaluator(), startModel, endModel);
        // The run lasts 1000 ms, with creditEvaluator interpolating between the two Panel objects.
        progressAnimator.setDuration(1000);
        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Reads userDataModel, so the final text is the stored user total whichever end
                // model was passed in.
                sesameJiFen = BigDecimalUtils.setScale2(userDataModel.getUserTotal()).toString();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Panel nowModel = (Panel) animation.getAnimatedValue();
                // Each frame copies the interpolated angle and value into the fields read by
                // onDraw and redraws; while a pool is set, the coin sound plays on every frame.
                progressSweepAngle = nowModel.getSesameSweepAngle();
                sesameJiFen = BigDecimalUtils.setScale2(nowModel.getSesameSweepValue()).toString();
                invalidateView();
                if (soundPool != null) {
                    soundPool.play(coinSound, 1, 1, 1, 0, 1);
                }
            }
        });
        if(!progressAnimator.isRunning()) {
            progressAnimator.start();
        }
    }

    /**
     * 根据用户指标数值计算应该旋转的角度
     */
    private float computeProgressAngle(float userTotal) {
        // Walks the bands in order. Each band wholly below the value adds six steps (44.04
        // degrees). The band that holds the value adds the share of six steps its offset from the
        // band minimum covers, and the loop stops there. Example: 300 adds 44.04 for 0..100, then
        // half of 100..500 (three steps, about 22), for about 66 degrees.
        float angle = 0f;
        ArrayList<SesameItemModel> models = dataModel.getSesameItemModels();
        //让用户数据不等于0
        if (userTotal <= 0) {
            // Zero or negative values become 0.1, so the arc starts a hair past zero; within the
            // 0..100 band that is about 0.04 degrees.
            userTotal = 0.1f;
        }
        // A value above every band max never reaches the break and ends at the full 220.2 degrees.
        for (int i = 0; i < models.size(); i++) {
            if (userTotal > models.get(i).getMax()) {
                angle += mItemcount * rAngle;
                continue;
            }
            angle += (userTotal - models.get(i).getMin()) /
                    ((models.get(i).getMax() - models.get(i).getMin()) / mItemcount) * rAngle;
            break;
        }
        return angle;
    }

    /**
     * 根据旋转角度计算对应的金额
     */
    public float computeUserTotal(float angle) {
        // Inverse of computeProgressAngle, with band edges fixed at 44-degree steps, so it relies
        // on the five bands from getData. Inside a band the result is min plus the steps covered
        // times one step's worth, (max - min) / 6. Example: 96 degrees falls in 88..132; its 8
        // degrees are about 1.09 steps of about 83, giving about 590.
        SesameItemModel sesameItemModel;
        ArrayList<SesameItemModel> models = dataModel.getSesameItemModels();
        float xAngle = 0f, callTime = 0f;
        if (angle >= 0 && angle < 44) {
            sesameItemModel = models.get(0);
            callTime = (sesameItemModel.getMax() - sesameItemModel.getMin()) / mItemcount;
            xAngle = angle;
            return sesameItemModel.getMin() + xAngle / rAngle * callTime;
        }
        if (angle >= 44 && angle < 88) {
            sesameItemModel = models.get(1);
            xAngle = angle - 44;
            callTime = (sesameItemModel.getMax() - sesameItemModel.getMin()) / mItemcount;
            return sesameItemModel.getMin() + xAngle / rAngle * callTime;
        }
        if (angle >= 88 && angle < 132) {
            sesameItemModel = models.get(2);
            xAngle = angle - 88;
            callTime = (sesameItemModel.getMax() - sesameItemModel.getMin()) / mItemcount;
            return sesameItemModel.getMin() + xAngle / rAngle * callTime;
        }
        if (angle >= 132 && angle < 176) {
            sesameItemModel = models.get(3);
            xAngle = angle - 132;
            callTime = (sesameItemModel.getMax() - sesameItemModel.getMin()) / mItemcount;
            return sesameItemModel.getMin() + xAngle / rAngle * callTime;
        }
        // The last band runs up to 222 degrees, which covers the 220.2-degree sweep plus a little.
        if (angle >= 176 && angle < 222) {
            sesameItemModel = models.get(4);
            xAngle = angle - 176;
            callTime = (sesameItemModel.getMax() - sesameItemModel.getMin()) / mItemcount;
            return sesameItemModel.getMin() + xAngle / rAngle * callTime;
        }
        // Below zero the result is 0, and from 222 up it is the fixed total 10000; a NaN angle
        // fails every test and also returns 0.
        if (angle < 0) {
            return 0;
        }
        if (angle >= 222) {
            return 10000;
        }
        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a model with bands exists, since every drawing step reads it.
        if (dataModel == null || dataModel.getSesameItemModels() == null || dataModel.getSesameItemModels().size() == 0) {
            return;
        }
        //绘制背景
        drawBackground(canvas);
        //绘制用户指标表盘
        drawPanel(canvas);
    }

    /**
     * 绘制背景
     */
    private void drawBackground(Canvas canvas) {
        // The colour follows progressSweepAngle over the 220-degree sweep, so it moves with both
        // the animation and drags.
        int color = computeGradientColor(startGradientColor, endGradientColor, progressSweepAngle, sweepAngle);
        if (maskView != null) {
            maskView.setColor(color);
        }
        if (viewGroup != null) {
            viewGroup.setBackgroundColor(color);
        }
        canvas.drawColor(color);
    }

    /**
     * 绘制用户指标转盘
     */
    private void drawPanel(Canvas canvas) {
        //实际进度
        panelPaint.setStrokeWidth(progressStroke);
        // Outer track first: the full sweep in translucent white at progressStroke width, then the
        // white progress arc over it from the same start.
        progressRectF = new RectF(centerPoint.x - progressRaduis, centerPoint.y - progressRaduis, centerPoint.x + progressRaduis, centerPoint.y + progressRaduis);
        canvas.drawArc(progressRectF, startAngle, sweepAngle, false, panelPaint);
        canvas.drawArc(progressRectF, startAngle, progressSweepAngle, false, progressPaint);
        //用户指标表盘
        panelPaint.setStrokeWidth(panelStroke);
        // The inner tick dial sits at 90% of the radius using integer maths, so a radius of 482
        // gives 433.
        int aa = progressRaduis * 9 / 10;
        panelRectF = new RectF(centerPoint.x - aa, centerPoint.y - aa, centerPoint.x + aa, centerPoint.y + aa);
        canvas.drawArc(panelRectF, startAngle, sweepAngle, false, panelPaint);
        //绘制文字
        canvas.save();
        // Ticks are drawn straight up from the centre while the canvas turns. Turning by -110
        // moves the upward direction (270 degrees) to 160, the dial start, and restore undoes
        // every turn made in drawLineAndText.
        canvas.rotate(-110f, centerPoint.x, centerPoint.y);
        drawLineAndText(canvas);
        canvas.restore();
        // The centre text is drawn after restore so it stays upright.
        drawPanelText(canvas);
    }

    /**
     * 绘制用户指标内文字
     */
    private void drawPanelText(Canvas canvas) {
        // Five centred lines are stacked downward; each baseline is the previous one plus that
        // line's own text height plus 10 dp.
        float span = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        Rect bound = new Rect();
        String firstStr = dataModel.getFirstText();
        float firstStrSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6, getResources().getDisplayMetrics());
        panelTextPaint.setTextSize(firstStrSize);
        panelTextPaint.setColor(Color.parseColor("#77e5e5e5"));
        panelTextPaint.setFakeBoldText(false);
        panelTextPaint.getTextBounds(firstStr, 0, firstStr.length(), bound);
        // The first baseline sits 45% of the inner dial radius above the centre.
        float yOffset = centerPoint.y - panelRectF.height() / 2 * 0.45f;
        canvas.drawText(firstStr, centerPoint.x - bound.width() / 2, yOffset, panelTextPaint);

        // The amount string changes every frame, so it is measured on each draw to keep it
        // centred.
        String totalStr = sesameJiFen;
        float totalStrSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 25, getResources().getDisplayMetrics());
        panelTextPaint.setTextSize(totalStrSize);
        panelTextPaint.setColor(Color.WHITE);
        panelTextPaint.setFakeBoldText(true);
        panelTextPaint.getTextBounds(totalStr, 0, totalStr.length(), bound);
        yOffset = yOffset + bound.height() + span;
        canvas.drawText(totalStr, centerPoint.x - bound.width() / 2, yOffset, panelTextPaint);

        String fourStr = dataModel.getAssess();
        float fourStrSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        panelTextPaint.setTextSize(fourStrSize);
        panelTextPaint.setColor(Color.WHITE);
        panelTextPaint.setFakeBoldText(false);
        panelTextPaint.getTextBounds(fourStr, 0, fourStr.length(), bound);
        yOffset = yOffset + bound.height() + span;
        canvas.drawText(fourStr, centerPoint.x - bound.width() / 2, yOffset, panelTextPaint);

        String sixStr = dataModel.getFourText();
        float sixStrSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6, getResources().getDisplayMetrics());
        panelTextPaint.setTextSize(sixStrSize);
        panelTextPaint.setColor(Color.WHITE);
        panelTextPaint.setFakeBoldText(false);
        panelTextPaint.getTextBounds(sixStr, 0, sixStr.length(), bound);
        yOffset = yOffset + bound.height() + span;
        canvas.drawText(sixStr, centerPoint.x - bound.width() / 2, yOffset, panelTextPaint);

        // totalProfit must be non-null here, because its length is read for measuring.
        String sevenStr = totalProfit;
        float sevenStrSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        panelTextPaint.setTextSize(sevenStrSize);
        panelTextPaint.setColor(Color.WHITE);
        panelTextPaint.setFakeBoldText(true);
        panelTextPaint.getTextBounds(sevenStr, 0, sevenStr.length(), bound);
        yOffset = yOffset + bound.height() + span;
        canvas.drawText(sevenStr, centerPoint.x - bound.width() / 2, yOffset, panelTextPaint);

    }


    /**
     * 绘制用户表盘内表格和文字
     */
    private void drawLineAndText(Canvas canvas) {
        // Walks the 30 steps of the dial with cumulative canvas turns of rAngle, drawing each tick
        // at the top of the inner arc in the current turn.
        SesameItemModel item;
        ArrayList<SesameItemModel> models = dataModel.getSesameItemModels();
        for (int i = 0; i < models.size(); i++) {
            item = models.get(i);
            for (int j = 0; j < mItemcount; j++) {
                // The first tick of a band crosses the whole stroke, from top - 9 to top + 9; the
                // others stop at top + 4.
                if (j == 0) {
                    linePaint.setColor(Color.parseColor("#ffffff"));
                    canvas.drawLine(centerPoint.x, panelRectF.top - panelStroke / 2,
                            centerPoint.x, panelRectF.top + panelStroke / 2, linePaint);
                } else {
                    linePaint.setColor(Color.parseColor("#ffffff"));
                    canvas.drawLine(centerPoint.x, panelRectF.top - panelStroke / 2,
                            centerPoint.x, panelRectF.top + (panelStroke / 4), linePaint);
                }
                String leftText = String.valueOf(item.getMin());
                String rightText = String.valueOf(item.getMax());
                String middleText = item.getArea();
                Rect bound = new Rect();
                // The band min labels its first tick and the area text labels its fourth, middle
                // tick; both sit 33 px inside the arc top (18 + 15).
                if (j == 0) {
                    linePaint.setTextSize(20);
                    linePaint.getTextBounds(leftText, 0, leftText.length(), bound);
                    canvas.drawText(leftText, centerPoint.x - bound.width() / 2, panelRectF.top + panelStroke + 15, linePaint);
                }
                if (j == 3) {
                    linePaint.setTextSize(20);
                    linePaint.getTextBounds(middleText, 0, middleText.length(), bound);
                    canvas.drawText(middleText, centerPoint.x - bound.width() / 2, panelRectF.top + panelStroke + 15, linePaint);
                }
                // Turning after drawing puts the next tick one step further clockwise.
                canvas.rotate(rAngle, centerPoint.x, centerPoint.y);
                // After the 30th turn the canvas points at the dial end (160 + 220.2 degrees),
                // where the last band gets a closing full tick and its max label, the 31st tick.
                if (i == models.size() - 1) {
                    if (j == 5) {
                        linePaint.setColor(Color.parseColor("#ffffff"));
                        canvas.drawLine(centerPoint.x, panelRectF.top - panelStroke / 2,
                                centerPoint.x, panelRectF.top + panelStroke / 2, linePaint);
                        linePaint.setTextSize(20);
                        linePaint.getTextBounds(rightText, 0, rightText.length(), bound);
                        canvas.drawText(rightText, centerPoint.x - bound.width() / 2, panelRectF.top + panelStroke + 15, linePaint);
                    }

                }

            }

        }

    }

    private void invalidateView() {
        // invalidate must run on the UI thread; from any other thread, postInvalidate queues the
        // redraw there.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    /**
     * Blends each RGB channel linearly by progress / range, and the result is fully opaque.
     * Example with the panel colours at 110 of 220: red goes from 255 to 127, green from 186 to
     * 178, and blue from 0 to 127.
     */
    private int computeGradientColor(int fromColor, int toColor, float progress,
                                     float range) {
        int redCurrent;
        int blueCurrent;
        int greenCurrent;
        int redFrom = Color.red(fromColor);
        int greenFrom = Color.green(fromColor);
        int blueFrom = Color.blue(fromColor);
        int redTo = Color.red(toColor);
        int greenTo = Color.green(toColor);
        int blueTo = Color.blue(toColor);
        redCurrent = (int) (redFrom + progress * (redTo - redFrom) / range);
        greenCurrent = (int) (greenFrom + progress * (greenTo - greenFrom) / range);
        blueCurrent = (int) (blueFrom + progress * (blueTo - blueFrom) / range);
        return Color.rgb(redCurrent, greenCurrent, blueCurrent);
    }

    /**
     * Interpolates angle and value linearly. It reads the start fields from the start Panel and
     * the end fields from the end Panel, and returns a new Panel each frame whose sesame fields
     * the update listener reads. Example: fraction 0.5 from 1 to 66 degrees gives 33.5.
     */
    private class creditEvaluator implements TypeEvaluator {

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            Panel result = new Panel();
            Panel start = (Panel) startValue;
            Panel end = (Panel) endValue;
            float startAngle = start.getStartSweepAngle();
            float endAngle = end.getEndSweepAngle();
            result.setSesameSweepAngle(startAngle + fraction * (endAngle - startAngle));

            float startValue1 = start.getStartSweepValue();
            float endValue1 = end.getEndSweepValue();
            result.setSesameSweepValue(startValue1 + fraction * (endValue1 - startValue1));
            return result;
        }
    }

    /**
     * dataModel drives drawing and may hold a dragged preview value; userDataModel holds the total
     * set by initDataModel, which drags start from and animations return to.
     */
    private SesameModel dataModel;
    private SesameModel userDataModel;

    public void initDataModel(float userTotal, String totalProfit) {
        dataModel = getData(userTotal);
        // Both fields point to the same model here; setDataModel later replaces only dataModel.
        userDataModel = dataModel;
        this.totalProfit = totalProfit;
        //已布局过时onSizeChanged不会再调用：按当前尺寸计算半径、中心和金额
        if (getWidth() > 0) {
            // Passing the same size as old and new also starts the entry animation from totalMin.
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        }
        invalidateView();
    }

    public void setDataModel(float userTotal) {
        dataModel = getData(userTotal);
        // Runs on release after a drag and animates from the dragged value back to the stored user
        // total; the stored total itself is unchanged.
        sesameJiFen = String.valueOf(dataModel.getUserTotal());
        Panel startModel = new Panel();
        startModel.setStartSweepAngle(computeProgressAngle(dataModel.getUserTotal()));
        startModel.setStartSweepValue(dataModel.getUserTotal());
        Panel endModel = new Panel();
        endModel.setEndSweepAngle(computeProgressAngle(userDataModel.getUserTotal()));
        endModel.setEndSweepValue(userDataModel.getUserTotal());
        startAnim(startModel, endModel);
    }

    private PointF currentPoint = new PointF();
    private PointF touchDownPointF = new PointF();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dataModel == null) {
            return super.onTouchEvent(event);   //还没有数据，金额为空
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is the fixed start of every angle measured during this gesture.
                touchDownPointF.set(x, y);
                return true;
            case MotionEvent.ACTION_UP:
                // Reads back the shown text; when it differs from the stored total, setDataModel
                // animates back to it.
                float total = Float.parseFloat(sesameJiFen);
                if (total != userDataModel.getUserTotal()) {
                    setDataModel(total);
                }
                touchDownPointF.set(0, 0);
                return true;
            case MotionEvent.ACTION_MOVE:
                PointF currentPoint = new PointF(x, y);
                float deltaAngle = getAngle(centerPoint, touchDownPointF, currentPoint);
                // Results outside 5..180 degrees are ignored, which drops tiny jitters and every
                // reflex result from getAngle.
                if (deltaAngle < 5 || deltaAngle > 180) {
                    return true;
                }
                // Each move is measured from the down point, so the new angle is the stored
                // total's angle plus or minus the whole swept angle, not an increment. Example: a
                // stored 300 (about 66 degrees) dragged 30 degrees to the right gives about 96
                // degrees, about 590; dragged to the left it gives about 36 degrees, about 82.
                float angle = computeProgressAngle(userDataModel.getUserTotal());
                Log.e("变化角度", deltaAngle + "");
                float newAngle = angle + deltaAngle;
                Log.e("角度", newAngle + "");
                float sesameTotal;
                // Direction depends only on horizontal movement: a finger left of the down point
                // subtracts.
                if (touchDownPointF.x > x) {
                    sesameTotal = computeUserTotal(angle - deltaAngle);
                } else {
                    sesameTotal = computeUserTotal(newAngle);
                }
                // The value is mapped back to an angle so the arc and the text agree, even after
                // clamping to 0 or 10000.
                progressSweepAngle = computeProgressAngle(sesameTotal);
                sesameJiFen = BigDecimalUtils.setScale2(sesameTotal).toString();
                invalidate();
                if (soundPool != null) {
                    soundPool.play(coinSound, 1, 1, 1, 0, 1);
                }
                return true;


        }
        return super.onTouchEvent(event);
    }

    /**
     * 计算以center为顶点, 从prePointF到currentPointF所转过的角度
     */
    public float getAngle(PointF center, PointF prePointF, PointF currentPointF) {
        float preX = prePointF.x - center.x;
        float preY = prePointF.y - center.y;
        float curX = currentPointF.x - center.x;
        float curY = currentPointF.y - center.y;
        float deltaX = currentPointF.x - prePointF.x;
        float deltaY = currentPointF.y - prePointF.y;

        // a and b are the distances from the centre to each point and c is the distance between
        // the points; the law of cosines gives the angle at the centre, from 0 to 180 degrees.
        float a = (float) Math.sqrt(preX * preX + preY * preY);
        float b = (float) Math.sqrt(curX * curX + curY * curY);
        float c = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);

        //反余弦定理
        float angle = (float) Math.toDegrees(Math.acos((a * a + b * b - c * c) / (a * 2 * b)));

        //两点连线在中心点横坐标处位于中心点下方时, 使用360-角度
        if ((!(prePointF.x > centerPoint.x) || !(prePointF.x > currentPointF.x))
                && (centerPoint.x - prePointF.x) / deltaX * deltaY + prePointF.y > centerPoint.y) {
            // The reflex angle is used when the start point is left of the centre or of the
            // current point, and the line through both points crosses the centre's x below the
            // centre. This test reads the centerPoint field rather than the center argument; the
            // two are the same point in onTouchEvent.
            angle = 360 - angle;
        }

        return angle;
    }


    /**
     * Every event asks the parent not to intercept, so a scrolling container does not take over a
     * drag on the dial.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        getParent().requestDisallowInterceptTouchEvent(true);    //注意，这里没有返回值
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Builds a fixed model around the given total: five bands covering 0 to 10000, each with an
     * area label, plus fixed centre strings and today's date; computeUserTotal's 44-degree edges
     * and 10000 cap match these bands.
     */
    private SesameModel getData(float userTotal) {
        SesameModel sesameModel = new SesameModel();
        sesameModel.setUserTotal(userTotal);
        sesameModel.setAssess("金额/元");
        sesameModel.setTotalMin(0);
        sesameModel.setTotalMax(10000);
        sesameModel.setFirstText("BETA");
        sesameModel.setTopText("- -");
        // The date text uses the device's current date and default locale.
        sesameModel.setFourText("更新时间:" + new SimpleDateFormat("yyyy.MM.dd").format(new Date()));
        ArrayList<SesameItemModel> models = new ArrayList<>();
        SesameItemModel item;
        item = new SesameItemModel();
        item.setArea("50");
        item.setMin(0);
        item.setMax(100);
        models.add(item);
        item = new SesameItemModel();
        item.setArea("300");
        item.setMin(100);
        item.setMax(500);
        models.add(item);
        item = new SesameItemModel();
        item.setArea("700");
        item.setMin(500);
        item.setMax(1000);
        models.add(item);
        item = new SesameItemModel();
        item.setArea("3000");
        item.setMin(1000);
        item.setMax(5000);
        models.add(item);
        item = new SesameItemModel();
        item.setArea("7000");
        item.setMin(5000);
        item.setMax(10000);
        models.add(item);
        sesameModel.setSesameItemModels(models);
        return sesameModel;
    }

}
