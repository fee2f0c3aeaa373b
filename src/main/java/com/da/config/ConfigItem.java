package com.da.config;

/**
 * One entry of the remote ad configuration.
 */
public class ConfigItem {
}
