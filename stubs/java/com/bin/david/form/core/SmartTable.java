// Stand-in for SmartTable: com.bin.david.form.core.SmartTable
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a TableData as a grid: optional table title, optional column letters, the column titles, then one
 * row per object (optionally numbered). Drag scrolls it; fixed columns stay at the left.
 */
public class SmartTable<T> extends View {
    private final TableConfig config = new TableConfig();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Paint fillPaint = new Paint();
    private TableData<T> tableData;
    private String[][] cells;
    private boolean[] fixed;
    private int[] widths;
    private int[] heights;
    private int headerRows;
    private int titleHeight;
    private int contentWidth;
    private int contentHeight;
    private float offsetX, offsetY, lastX, lastY;

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        textPaint.setColor(0xFF333333);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public TableConfig getConfig() {
        return config;
    }

    public void setTableData(TableData<T> tableData) {
        this.tableData = tableData;
        build();
        offsetX = 0;
        offsetY = 0;
        requestLayout();
        invalidate();
    }

    private void build() {
        List<Column> columns = tableData.getColumns();
        int seq = config.showYSequence ? 1 : 0;
        int count = columns.size() + seq;
        List<String[]> rows = new ArrayList<>();
        if (config.showXSequence) {
            String[] letters = new String[count];
            for (int c = 0; c < count; c++) {
                letters[c] = c < seq ? "" : letters(c - seq);
            }
            rows.add(letters);
        }
        String[] titles = new String[count];
        for (int c = 0; c < count; c++) {
            titles[c] = c < seq ? "" : columns.get(c - seq).getColumnName();
        }
        rows.add(titles);
        headerRows = rows.size();
        List<T> data = tableData.getT();
        for (int i = 0; data != null && i < data.size(); i++) {
            String[] row = new String[count];
            for (int c = 0; c < count; c++) {
                row[c] = c < seq ? String.valueOf(i + 1) : columns.get(c - seq).format(data.get(i));
            }
            rows.add(row);
        }
        cells = rows.toArray(new String[0][]);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        fixed = new boolean[count];
        widths = new int[count];
        heights = new int[cells.length];
        contentWidth = 0;
        for (int c = 0; c < count; c++) {
            fixed[c] = c < seq || columns.get(c - seq).isFixed();
            for (int r = 0; r < cells.length; r++) {
                int padding = r < headerRows ? config.columnTitleHorizontalPadding : config.horizontalPadding;
                widths[c] = Math.max(widths[c], (int) Math.ceil(textPaint.measureText(cells[r][c])) + 2 * padding);
            }
            contentWidth += widths[c];
        }
        String name = tableData.getTableName();
        titleHeight = config.showTableTitle && name != null && !name.isEmpty() ? textHeight + 2 * config.columnTitleVerticalPadding : 0;
        contentHeight = titleHeight;
        for (int r = 0; r < cells.length; r++) {
            heights[r] = textHeight + 2 * (r < headerRows ? config.columnTitleVerticalPadding : config.verticalPadding);
            contentHeight += heights[r];
        }
    }

    private static String letters(int index) {
        String s = "";
        for (int n = index + 1; n > 0; n = (n - 1) / 26) {
            s = (char) ('A' + (n - 1) % 26) + s;
        }
        return s;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(contentWidth, widthMeasureSpec), resolveSize(contentHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cells == null) {
            return;
        }
        if (titleHeight > 0) {
            drawCell(canvas, tableData.getTableName(), -offsetX, -offsetY, contentWidth, titleHeight, Color.WHITE);
        }
        float[] xs = new float[widths.length];
        float natural = 0;
        float fixedRight = 0;
        for (int c = 0; c < widths.length; c++) {
            xs[c] = natural - offsetX;
            if (fixed[c]) {
                xs[c] = Math.max(xs[c], fixedRight);
                fixedRight = xs[c] + widths[c];
            }
            natural += widths[c];
        }
        for (int pass = 0; pass < 2; pass++) {
            for (int c = 0; c < widths.length; c++) {
                if (fixed[c] == (pass == 1)) {
                    float y = titleHeight - offsetY;
                    for (int r = 0; r < cells.length; r++) {
                        drawCell(canvas, cells[r][c], xs[c], y, widths[c], heights[r], r < headerRows ? 0xFFF5F5F5 : Color.WHITE);
                        y += heights[r];
                    }
                }
            }
        }
    }

    private void drawCell(Canvas canvas, String text, float x, float y, float width, float height, int background) {
        fillPaint.setColor(background);
        canvas.drawRect(x, y, x + width, y + height, fillPaint);
        canvas.drawRect(x, y, x + width, y + height, linePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textWidth = textPaint.measureText(text);
        canvas.drawText(text, x + (width - textWidth) / 2, y + height / 2 - (fm.ascent + fm.descent) / 2, textPaint);
    }

    /**
     * Only drags scroll here, clamped to the content's edges; the library's SmartTable also flings
     * and can zoom.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float maxX = Math.max(0, contentWidth - getWidth());
        float maxY = Math.max(0, contentHeight - getHeight());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(maxX > 0 || maxY > 0);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                offsetX = Math.min(maxX, Math.max(0, offsetX + lastX - event.getX()));
                offsetY = Math.min(maxY, Math.max(0, offsetY + lastY - event.getY()));
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
