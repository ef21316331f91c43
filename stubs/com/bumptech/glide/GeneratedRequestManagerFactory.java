// What an Android build generates with Glide's annotation processor (com.github.bumptech.glide:compiler 4.16.0) for
// the app's module, com.fenledex.jj.newutils.glide.EncryptionGlideModule: Glide finds this class by name and registers the
// module's loaders (CustomGlideUrl's). Written by that processor; the build here runs no Glide processor.
package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.fenledex.jj.newutils.glide.GlideRequests;

/**
 * Generated code, do not modify
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
  @Override
  @NonNull
  public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    return new GlideRequests(glide, lifecycle, treeNode, context);
  }
}
