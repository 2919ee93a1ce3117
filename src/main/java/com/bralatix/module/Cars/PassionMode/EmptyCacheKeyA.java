package com.bralatix.module.Cars.PassionMode;

/**
 * 空实现
 */
final class EmptyCacheKeyA implements com.facebook.cache.a.a_2 {}
