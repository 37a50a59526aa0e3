package com.torvofen.earnTreasure;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Makes Glide's compiler generate GlideApp, which the screens load images with.
 */
@GlideModule
public final class EarnTreasureGlideModule extends AppGlideModule {
}
