/*
 * Static helpers that apply colors and dimensions from an AppConfig to views, windows and system
 * bars, plus small string, map, list and logging shortcuts. Color values come from config getters
 * and are turned into ints by AppUtil.parseColor or AppUtil.getThemedTextColor. The methods keep
 * no state of their own.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.media3.common.util.Log;

import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;

public final class StyleHelper {

	public static int getCardRadiusPx(AppConfig appConfig) {
		// The configured radius is parsed as a dimension, then converted from dp to pixels by
		// AppUtil.
		return AppUtil.dpToPx(AppUtil.parseDimension(appConfig.getAppEnvironmentCardRadius()));
	}

	public static SharedPrefDAO wrapWindow(AppCompatActivity source, AppCompatActivity target) {
		Window window = source.getWindow();
		return new SharedPrefDAO(target);
	}

	public static Object fromJsonGson(String val, Class type) {
		// Builds a fresh Gson on each call; the caller must cast the result to the requested type.
		return new Gson().fromJson(val, type);
	}

	public static Object getFromEnd(ArrayList list, int offsetFromEnd) {
		// Offset 1 returns the last element, so size 5 with offset 2 reads index 3; offset 0 or
		// more than the size throws IndexOutOfBoundsException.
		return list.get(list.size() - offsetFromEnd);
	}

	public static String getTrimmedText(EditText editText) {
		return editText.getText().toString().trim();
	}

	public static String joinStrings(String str1, String str2, String str3) {
		return str1 + str2 + str3;
	}

	public static String appendTwo(StringBuilder sb, Object obj, String str) {
		sb.append(obj);
		sb.append(str);
		return sb.toString();
	}

	public static String appendFloat(StringBuilder sb, String str, float f) {
		// The float is appended before the string, the reverse of the parameter order, so
		// appendFloat(sb, "px", 2.5f) adds "2.5px".
		sb.append(f);
		sb.append(str);
		return sb.toString();
	}

	public static HashMap mapOfPairs(String key1, String str2, String str3, String str4) {
		// If key1 equals str3, the second put overwrites the first, leaving one entry.
		HashMap hashMap = new HashMap();
		hashMap.put(key1, str2);
		hashMap.put(str3, str4);
		return hashMap;
	}

	public static void logIntWarning(int value, String message, String tag) {
		// The value is appended after the message, so message "count=" with 3 logs "count=3" under
		// the tag.
		Log.w(tag, new StringBuilder(message).append(value).toString());
	}

	public static void setLayoutDirection2(AppCompatActivity activity, int direction) {
		activity.getWindow().getDecorView().setLayoutDirection(direction);
	}


	public static void applyNavigationBarStyle(
					WindowInsetsControllerCompat windowInsetsControllerCompat,
					boolean isLightTheme,
					AppConfig appConfig,
					Window window) {
		// A light appearance gives dark navigation icons; it is set before the bar color is
		// applied from config.
		windowInsetsControllerCompat.setAppearanceLightNavigationBars(isLightTheme);
		window.setNavigationBarColor(AppUtil.parseColor(appConfig.getNavigationbarColor()));
	}

	public static void setEditTextColor(AppConfig appConfig, Context context, boolean b, int i, EditText editText) {
		// The boolean and int go straight to AppUtil.getThemedTextColor together with the
		// configured text color.
		editText.setTextColor(AppUtil.getThemedTextColor(context, b, appConfig.getAppEnvironmentTextColor(), i));
	}

	public static void setNavigationBarColor(AppConfig appConfig, Window window) {
		window.setNavigationBarColor(AppUtil.parseColor(appConfig.getNavigationbarColor()));
	}

	public static void setTextViewColor(AppConfig appConfig, AppCompatActivity activity, boolean flag, int index, TextView textView) {
		textView.setTextColor(AppUtil.getThemedTextColor(activity, flag, appConfig.getAppEnvironmentTextColor(), index));
	}

	public static void setCardColor(AppConfig appConfig, CardView cardView) {
		cardView.setCardBackgroundColor(AppUtil.parseColor(appConfig.getMainAppElementsColor()));
	}

	public static void setLoaderColor(AppConfig appConfig, AVLoadingIndicatorView avLoadingIndicatorView) {
		avLoadingIndicatorView.setIndicatorColor(AppUtil.parseColor(appConfig.getLoadingColor()));
	}

	public static void logWarning(String str1, String str2, String tag) {
		Log.w(tag, new StringBuilder(str1).append(str2).toString());
	}

	public static String concatThree(String str1, String str2, String str3) {
		return new StringBuilder(str1).append(str2).append(str3).toString();
	}

	public static void applyStatusBarStyle(
					WindowInsetsControllerCompat windowInsetsControllerCompat,
					boolean isLightTheme,
					AppConfig appConfig,
					Window window) {
		// The status bar color comes from the notification bar setting, not from a separate status
		// bar entry.
		windowInsetsControllerCompat.setAppearanceLightStatusBars(isLightTheme);
		window.setStatusBarColor(AppUtil.parseColor(appConfig.getNotificationbarColor()));
	}
}
