package ir.tapsell.plus;

import android.content.Context;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;

/**
 * The icon font drawable of one icon.
 */
public class hd extends IconicsDrawable {

    public hd(Context context, IIcon icon) {
        super(context, icon);
    }
}
