/*
 * Static helpers for string checks and formatting. They cover shallow JSON shape tests,
 * two-decimal amount, percent and currency formatting, lenient integer parsing, single-line
 * ellipsis truncation for a TextView, and small HTML wrappers. The currency methods resolve their
 * template through the application instance, so TXApplication.sApplication must be set before they
 * are used. The String overloads parse first; on a bad number they print the stack trace and fall
 * back to the raw input.
 */
package com.tencent.tim.utils;

import android.content.Context;
import android.text.TextPaint;
import android.widget.TextView;

import com.tencent.tim.R;
import com.tencent.tim.base.TXApplication;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;

public class StringUtil {

	/**
	 * Only the first and last characters are checked, so "{x}" passes; a null value gives false.
	 */
	public static boolean isJSONObject(String value) {
		if (value == null) {
			return false;
		}
		return value.startsWith("{") && value.endsWith("}");
	}

	public static boolean isJSONArray(String value) {
		if (value == null) {
			return false;
		}
		return value.startsWith("[") && value.endsWith("]");
	}

	/**
	 * DecimalFormat uses the default locale's symbols, so the decimal separator can be a comma.
	 */
	public static String transformAmount(double amount) {
		DecimalFormat decimalForat = new DecimalFormat("0.00");// 构造方法的字符格式这里如果小数不足2位,会以0补足.
		return decimalForat.format(amount);// format 返回的是字符串
	}

	/**
	 * The percent pattern multiplies by 100, so 0.1234 becomes "12.34%".
	 */
	public static String transformPercent(double amount) {
		DecimalFormat decimalForat = new DecimalFormat("0.00%");// 构造方法的字符格式这里如果小数不足2位,会以0补足.
		return decimalForat.format(amount);// format 返回的是字符串
	}

	/**
	 * Returns -1 for null, blank or unparseable text, so a real "-1" cannot be told apart. The
	 * blank check trims but parsing does not, so " 5" also gives -1.
	 */
	public static int parseInt(CharSequence txt) {
		if (txt == null || txt.toString().trim().isEmpty()) {
			return -1;
		}
		try {
			return Integer.parseInt(txt.toString());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return -1;
	}

	public static String transformAmount(String amount) {
		try {
			double amountF = Double.parseDouble(amount);
			return transformAmount(amountF);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return amount;
	}

	public static float transformQuantity(String quantity)
			throws NumberFormatException {
		float quantityF = Float.parseFloat(quantity);
		// Building from Float.toString gives the short decimal text, such as "1.235", so half-up
		// rounding to two places yields 1.24 rather than acting on the float's exact binary value.
		BigDecimal b = new BigDecimal(Float.toString(quantityF));
		return b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	public static String transformMoney(double amount) {
		DecimalFormat decimalForat = new DecimalFormat("0.00");// 构造方法的字符格式这里如果小数不足2位,会以0补足.
		String res = decimalForat.format(amount);
		Context context = TXApplication.sApplication;
		return context.getString(R.string.money_amount, res);
	}

	public static String transformMoney(String amount) {
		try {
			double amountF = Double.parseDouble(amount);
			return transformMoney(amountF);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// On unparseable input the raw string goes into the currency template unformatted.
		return TXApplication.sApplication.getString(R.string.money_amount, amount);
	}

	public static void autoSplitText(final TextView tv, final float maxWidth,
			final String rawText) {
		final TextPaint tp = tv.getPaint(); // 获得画笔
		if (tp.measureText(rawText) <= maxWidth) {
			tv.setText(rawText); // 整个文本一行内能显示下,直接设置
			return;
		}

		StringBuilder sbNewText = new StringBuilder(rawText);
		final String newLine = "\u2026"; // 省略号
		// 从末尾逐个删除字符,直到文本加上省略号能在一行内显示
		while (sbNewText.length() > 0) {
			sbNewText.deleteCharAt(sbNewText.length() - 1);
			float width = tp.measureText(sbNewText.toString() + newLine);
			if (width <= maxWidth) {
				// 显示空间刚好能容纳当前字符，并能增加省略号的宽度
				sbNewText.append(newLine);
				break;
			}
		}
		// If even the ellipsis alone is wider than maxWidth, the loop empties the builder and the
		// view gets empty text.
		tv.setText(sbNewText);
	}

	public static String covert2HTMLString(final String original) {
		StringBuilder str = new StringBuilder();
		// The result is wrapped in literal double quotes around the font tag, and original is
		// inserted without HTML escaping.
		str.append("\"<font color=\"#000000\">");
		str.append(original);
		str.append("</font>\"");
		return str.toString();
	}

	public static String covert2HTMLString(final String original,
			final String textColor) {
		return String.format(Locale.ENGLISH,
				"\"<font color=\"%s\">%s</font>\"", textColor, original);
	}

	public static String getHtmlData(String bodyHTML) {
		String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
		return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
	}

}
