package ir.tapsell.plus;

import android.widget.TextView;

import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;

public final class MessageFormatter {

    /**
     * The "server or internet down" text, then separator, then detail, appended to sb (which
     * keeps them) and returned as a whole.
     */
    public static String serverDownWithDetail(AppText appText, StringBuilder sb, String separator, String detail) {
        sb.append(appText.getErrorServerOrInternetDown());
        sb.append(separator);
        sb.append(detail);
        return sb.toString();
    }

    /**
     * Puts the face of font on textView and returns the config's font, so calls can be chained
     * over several views.
     */
    public static String applyFont(FontHolder fontHolder, String font, boolean bold, TextView textView, AppConfig appConfig) {
        textView.setTypeface(fontHolder.getFace(font, bold));
        return appConfig.getFontOfAppEnvironment();
    }
}
