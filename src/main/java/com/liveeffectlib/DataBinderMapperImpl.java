package com.liveeffectlib;

/**
 * The data binding mapper of the com.liveeffectlib module, which has no layouts.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
