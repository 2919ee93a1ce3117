package com.bralatix.module.Cars.PassionMode;

/**
 * 空实现
 */
final class EmptyCacheKeyC implements com.bralatix.module.Cars.PassionMode.entity.WheelView.OnWheelViewListener {}
