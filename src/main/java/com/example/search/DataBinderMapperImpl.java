package com.example.search;

/**
 * The data binding mapper of the com.example.search module, which has no layouts.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
