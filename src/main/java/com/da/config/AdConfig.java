package com.da.config;

/**
 * The remote ad configuration (see app.dispatch.Constants).
 */
public class AdConfig {
}
