/*
 * Makes Glide fetch every GlideUrl through the OkHttp client returned by AppUtil.getOkHttpClient,
 * in place of its default network loader, so image requests share that client's setup. The
 * @GlideModule annotation lets Glide find this module.
 */
package ir.almelix.mpapp.libraries;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

@GlideModule
public class MajorisGlideModule extends AppGlideModule {
    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(AppUtil.getOkHttpClient()));
    }
}
