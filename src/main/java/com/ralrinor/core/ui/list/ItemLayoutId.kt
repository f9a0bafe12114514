package com.ralrinor.core.ui.list

import androidx.annotation.LayoutRes
import java.lang.annotation.Inherited

/**
 *  Annotation intended to be placed on classes that inherit [BaseRVHolder]
 */
@Inherited
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ItemLayoutId(
    @LayoutRes val id: Int
)
