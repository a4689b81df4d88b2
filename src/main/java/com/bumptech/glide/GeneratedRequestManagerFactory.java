/*
 * Hands the four arguments Glide passes to build straight to the GlideRequestManager constructor.
 * The factory keeps no state of its own, so each build call yields a new manager.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import app.glide.GlideRequestManager;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Makes every RequestManager a GlideRequestManager, so Glide.with(...) hands one back.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    @NonNull
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // Declared as RequestManager, so GlideRequestManager must extend it; callers that want its
        // own methods have to cast.
        return new GlideRequestManager(glide, lifecycle, treeNode, context);
    }
}
