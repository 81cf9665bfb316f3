/*
 * Draws its own text line by line, stretching each non-empty line, the last included, to the
 * measured width by spreading the leftover width evenly between characters. onDraw takes the line
 * breaks from the TextView's own layout. drawJustifiedLine then places each character with an
 * extra gap, keeping a leading two-space indent unstretched. onDraw does not call super, so only
 * this drawing appears.
 */
package com.privevan.mycamera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class JustifyTextView extends TextView {

    private int viewWidth;
    private int baseline;

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Draws from x = 0, with the indent first when the line starts with two spaces. Gap example:
     * viewWidth 300, lineWidth 280 and 10 characters give 20 / (10 - 1) ≈ 2.2 px between characters.
     */
    private void drawJustifiedLine(Canvas canvas, int lineStart, String text, float lineWidth) {
        int len = text.length();

        boolean hasIndent = hasIndent(lineStart, text);

        float lastX = 0;

        if (hasIndent) {
            String indent = "  ";
            canvas.drawText(indent, lastX, baseline, getPaint());
            lastX += StaticLayout.getDesiredWidth(indent, getPaint());
            text = text.substring(2);
            len = text.length();
        }

        float space = viewWidth - lineWidth;

        // With one character, len - 1 is 0 and spaceWidth becomes infinite or NaN. It only moves
        // lastX past the last character, and nothing is drawn there.
        float spaceWidth = space / (len - 1);       // 计算每个字符之间需要填充的大小

        for (int j = 0; j < len; j++) {
            String charStr = String.valueOf(text.charAt(j));
            // 获取字符的宽度，用于计算下一个字符的起始位置（lastX）
            float charWidth = StaticLayout.getDesiredWidth(charStr, getPaint());
            // 从上一个字符结束的位置（lastX）开始，实际绘制一个字符
            canvas.drawText(charStr, lastX, baseline, getPaint());
            // 计算下一个字符的起始位置（当前字符宽度 + 需要填充的宽度）
            lastX += charWidth + spaceWidth;
        }
    }

    private boolean hasIndent(int lineStart, String text) {
        // Lines of three characters or fewer never count as indented, so stripping the indent
        // always leaves at least two characters.
        if (text.length() <= 3) {
            return false;
        }
        return text.charAt(0) == ' ' && text.charAt(1) == ' ';
    }

    private boolean isNotEmpty(String line) {
        return line.length() != 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();
        viewWidth = getMeasuredWidth();
        // The text must be a plain String; a styled CharSequence fails this cast.
        String text = (String) getText();
        int startX = 0;
        int startY = 0;                 // 单行文本 y 轴起始点
        // The first baseline sits 1.5 text sizes below the top, and each line moves it down by
        // getLineHeight().
        baseline = startY + (int) (1.5 * getTextSize());
        Layout layout = getLayout();
        // 遍历每行
        for (int i = 0; i < layout.getLineCount(); i += 1) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            String line = text.substring(lineStart, lineEnd);
            // The width is measured over the raw line with any indent included, so the indent is
            // already counted when the gap is computed.
            float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
            // 空行使用默认排版方式
            if (!isNotEmpty(line)) {
                canvas.drawText(line, startX, baseline, textPaint);
            } else {
                drawJustifiedLine(canvas, lineStart, line, width);
            }
            baseline += getLineHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
