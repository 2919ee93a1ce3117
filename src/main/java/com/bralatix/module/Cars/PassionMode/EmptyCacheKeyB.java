package com.bralatix.module.Cars.PassionMode;

/**
 * 空实现
 */
final class EmptyCacheKeyB implements com.bralatix.module.Cars.PassionMode.entity.WheelView.OnWheelViewListener {}
