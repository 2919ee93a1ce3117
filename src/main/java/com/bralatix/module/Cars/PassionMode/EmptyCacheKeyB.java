package com.bralatix.module.Cars.PassionMode;

/**
 * 空实现
 */
final class EmptyCacheKeyB implements com.facebook.cache.a.a_2 {}
