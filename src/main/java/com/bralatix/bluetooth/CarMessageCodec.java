/*
 * Builds the BLE command packets sent to the car and decodes its reply payloads into a CarData
 * object. Each build method fills a new BlePacket with type 8 (buildInitFrame then overrides it),
 * mode 5, a command number and an eight-byte header, and most also mark it as a read or a write.
 * Only sendWriteFrame transmits its own packet, through the shared BleManager; the others return
 * the packet for the caller to send. The model name that parseDeviceInfo stores on CarData selects
 * every scaling and formula in parseRealtimeData, which also keeps running state on CarData
 * between calls (start distance, start time, maxima, sample lists) and posts the CarData on the
 * default EventBus.
 */
package com.bralatix.bluetooth;

import android.widget.Toast;

import com.bralatix.MyCars.CarData;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.EnergyPreferences;
import com.bralatix.util.MyApplicationLike;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class CarMessageCodec {

    /**
     * Shared BleManager singleton, taken once when the class loads; sendWriteFrame checks its
     * connection and writes through it.
     */
    public static BleManager bleConnection;

    static {
        CarMessageCodec.class.getSimpleName();
        bleConnection = BleManager.getInstance();
    }

    /**
     * 构建命令帧
     */
    public static BlePacket buildStatusQuery() {
        // The header is all 0xFF bytes, and no read/write state is assigned here, unlike most
        // builders in this class.
        BlePacket p = new BlePacket();
        p.type = 8;
        p.command = 257229075;
        p.mode = 5;

        p.header[0] = (byte)0xFF;
        p.header[1] = (byte)0xFF;
        p.header[2] = (byte)0xFF;
        p.header[3] = (byte)0xFF;
        p.header[4] = (byte)0xFF;
        p.header[5] = (byte)0xFF;
        p.header[6] = (byte)0xFF;
        p.header[7] = (byte)0xFF;

        return p;
    }

    /**
     * 构建启动帧，header 发送前经过编码
     */
    public static BlePacket buildStartFrame() {
        BlePacket p = new BlePacket();
        p.type = 8;
        p.command = AppConstants.COMMAND_START;
        p.mode = 5;

        p.header[0] = 0x01;
        p.header[1] = 0x00;
        p.header[2] = 0x00;
        p.header[3] = 0x00;
        p.header[4] = 0x00;
        p.header[5] = 0x00;
        p.header[6] = 0x00;
        p.header[7] = 0x00;


        p.state = AppConstants.CommandType.WRITE;
        // Encoding runs only after all eight header bytes are set, so any header change must be
        // made above this call to go out encoded.
        AppConstants.encodeData(p.header);
        return p;
    }
    /**
     * 构建写入帧并直接发送，蓝牙未连接时提示
     * @param carLockChanged
     */
    public static void sendWriteFrame(int command, int carLockChanged) {
        // The four bytes from intToBytes fill header[0..3] in the order that method returns them;
        // header[4..7] are zero.
        byte[] b = AppConstants.intToBytes(carLockChanged);
        BlePacket p = new BlePacket();
        p.type = 8;
        p.command = command;
        p.mode = 5;
        p.header[0] = b[0];
        p.header[1] = b[1];
        p.header[2] = b[2];
        p.header[3] = b[3];

        p.header[4] = 0x00;
        p.header[5] = 0x00;
        p.header[6] = 0x00;
        p.header[7] = 0x00;

        p.state = AppConstants.CommandType.WRITE;
        // When the link is down the packet is dropped and only a short toast is shown; nothing is
        // queued or retried.
        if (bleConnection.isConnected()) {
            bleConnection.writeMessage(p);
        } else {
            Toast.makeText(MyApplicationLike.getInstance().getApplication(), R.string.bluetooth_no_connect,
                Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 解析实时数据
     */
    public synchronized static boolean parseRealtimeData(BlePacket blePacket, CarData carData) {
        // Returns false without touching carData when the payload or carData is null; blePacket
        // itself must be non-null.
        if (blePacket.payload == null || carData == null) return false;
        byte[] buffer = blePacket.payload;
        String modelName = carData.getModelName();

        double displacement;
        int updatedOdometerInt;
        double remainingRange;

        // Divisor chosen per model: 1000 for the listed models, 3810 for the "6" family, 3812 for
        // all others. parseDeviceInfo repeats this same choice, so the two lists must stay in
        // step.
        if(AppConstants.isModel(modelName, "1")
                || AppConstants.isModel(modelName, "5")
                || AppConstants.isModel(modelName, "9")
                || "30".equals(modelName)
                || AppConstants.isModel(modelName, "8")
                || AppConstants.isModel(modelName, "14")
                || AppConstants.isModel(modelName, "10")
                || "70".equals(modelName)
                || "150".equals(modelName)
                || "170".equals(modelName)
                || "130".equals(modelName)
                || "121".equals(modelName)) {
            displacement = 1000d;
        } else if(AppConstants.isModel(modelName, "6")){
            displacement = 3810d;
        }else{
            displacement = 3812d;
        }


        if("130".equals(modelName)){
            // Speed is the sum of the values at offsets 12 and 16 divided by twice the divisor,
            // except for model 130, which subtracts. With 5000 and 3000 and divisor 1000:
            // (5000+3000)/2000 = 4.0; for 130, (5000-3000)/2000 = 1.0.
            remainingRange = (AppConstants.bytesToInt(12, buffer) - AppConstants.bytesToInt(16, buffer)) / (2d * displacement);
        }else{
            remainingRange = (AppConstants.bytesToInt(12, buffer) + AppConstants.bytesToInt(16, buffer)) / (2d * displacement);
        }

        // Only these models drop the sign; every other model keeps a negative speed as it is.
        if(AppConstants.isModel(modelName, "1")
                || AppConstants.isModel(modelName, "5")
                || modelName.equals("30")
                || AppConstants.isModel(modelName, "8")
                || AppConstants.isModel(modelName, "14")
                || AppConstants.isModel(modelName, "10")
                || "130".equals(modelName)
                || "121".equals(modelName)){
            // 这些车型需要取绝对值
            remainingRange = Math.abs(remainingRange);
        }

        // Because -0d == 0d is true, this matches both zeros and stores positive zero, so a zero
        // speed never displays as -0.0.
        if(remainingRange == -0d){
            remainingRange = 0d;
        }
        carData.setSpeed(remainingRange);
        carData.addSpeedHistory(remainingRange);

        if(AppConstants.isModel(modelName, "14")
            || AppConstants.isModel(modelName, "10")){
            // For "14" and "10" the range is read straight from the short at offset 135, scaled by
            // 1/100. Every other model instead raises range to the current speed whenever speed
            // exceeds it, so range holds the highest speed seen across calls.
            double mRemainingRange = AppConstants.readShort(135, blePacket.payload) / 100;
            carData.setRange(mRemainingRange);
        }else{
            if (carData.getRange() < remainingRange) {
                carData.setRange(remainingRange);
            }
        }

        // Computes 40 * x * x with x = (value at 24) / 7670, truncated to int. For example, 7670
        // gives x = 1 and a result of 40; 15340 gives x = 2 and a result of 160.
        updatedOdometerInt = (int)(AppConstants.bytesToInt(24, buffer) / (double)7670
            * (40d * (AppConstants.bytesToInt(24, buffer) / (double)7670)));

        // The batteryLevel that parseDeviceInfo stored caps this value, and zero means no cap.
        // With a stored 25 and a computed 40, the odometer is set to 25.
        if (carData.getBatteryLevel() == 0) {
            carData.setOdometer(updatedOdometerInt);
        }
        else {
            carData.setOdometer(Math.min(carData.getBatteryLevel(), updatedOdometerInt));
        }

        // The same raw value at offset 24 is the input to the per-model charge estimate below.
        int odometer = AppConstants.bytesToInt(24, buffer);
        double batteryLevel;

        // Linear between 6800 and 8250 (span 1450): 7525 gives 725/1450 = 0.5. At exactly 8250
        // both this branch and the next one give 1.0.
        if(AppConstants.isModel(modelName, "1") || modelName.equals("30")){
            /*
             * 电量估算公式
             * 剩余电量＝(当前值-最小点)/(最大点-最小点)
             * 最大点 8250
             * 最小点 6800
             * 达到最大点时显示电量满格
             * */
            if(odometer >= 8250){
                batteryLevel = 1d;
            }else if(odometer <= 6800){
                batteryLevel = 0d;
            }else {
                batteryLevel = (odometer - 6800) / 1450d;
            }
        }else if(AppConstants.isModel(modelName, "5") || AppConstants.isModel(modelName, "8")){
            /*
             * 电量估算公式
             * 剩余电量＝(当前值-最小点)/(最大点-最小点)
             * 最大点 8250
             * 最小点 6800
             * 超过最大点时显示电量满格
             * */

            if(odometer > 8250){
                batteryLevel = 1d;
            }else if(odometer <= 6800){
                batteryLevel = 0d;
            }else{
                batteryLevel = (odometer - 6800) / 1450d;
            }
        } else if(AppConstants.isModel(modelName, "6")){
            /*
             * 电量估算公式
             * 按车辆上报的分段阈值线性插值，每段 20%
             * */
            double level = odometer * 10d;
            // The "6" family reads the stored value times 10 against thresholds kept on CarData.
            // Each band between two thresholds adds 20%.
            int threshold80 = carData.getThreshold80();
            int threshold60 = carData.getThreshold60();
            int threshold40 = carData.getThreshold40();
            int threshold20 = carData.getThreshold20();
            int threshold0 = carData.getThreshold0();
            int thresholdMin = carData.getThresholdMin();
            // If every threshold is zero, no curve is known and the charge reads 0.
            if(threshold80 != 0 || threshold60 != 0 || threshold40 != 0 || threshold20 != 0
                    || threshold0 != 0 || thresholdMin != 0){
                // Models 62 and 64 treat a fixed 40500 as full and use thresholdMin as the bottom
                // of the lowest band. For example, with threshold80 40000 and threshold60 39000, a
                // level of 39500 gives (500/1000)*0.2 + 0.6 = 0.7.
                if("62".equals(modelName) || "64".equals(modelName)){
                    if(level > 40500d){
                        batteryLevel = 1d;
                    }else if(level > threshold80){
                        batteryLevel = (level - threshold80) / (40500f - threshold80) * 0.2d + 0.8;
                    }else if(level > threshold60){
                        batteryLevel = (level - threshold60) / ((float)threshold80 - threshold60) * 0.2d + 0.6;
                    }else if(level > threshold40){
                        batteryLevel = (level - threshold40) / ((float)threshold60 - threshold40) * 0.2d + 0.4;
                    }else if(level > threshold20){
                        batteryLevel = (level - threshold20) / ((float)threshold40 - threshold20) * 0.2d + 0.2;
                    }else if(level > thresholdMin){
                        batteryLevel = (level - thresholdMin) / ((float)threshold20 - thresholdMin) * 0.2d;
                    }else{
                        batteryLevel = 0d;
                    }
                }else{
                    // Other "6" models treat full as threshold80 + 250 and use threshold0 as the
                    // bottom. With threshold80 40000, full is 40250, and a level of 40125 gives
                    // 0.5*0.2 + 0.8 = 0.9.
                    float fullLevel = threshold80 + 250;
                    if(level > fullLevel){
                        batteryLevel = 1d;
                    }else if(level > threshold80){
                        batteryLevel = (level - threshold80) / (fullLevel - threshold80) * 0.2d + 0.8;
                    }else if(level > threshold60){
                        batteryLevel = (level - threshold60) / ((float)threshold80 - threshold60) * 0.2d + 0.6;
                    }else if(level > threshold40){
                        batteryLevel = (level - threshold40) / ((float)threshold60 - threshold40) * 0.2d + 0.4;
                    }else if(level > threshold20){
                        batteryLevel = (level - threshold20) / ((float)threshold40 - threshold20) * 0.2d + 0.2;
                    }else if(level > threshold0){
                        batteryLevel = (level - threshold0) / ((float)threshold20 - threshold0) * 0.2d;
                    }else{
                        batteryLevel = 0d;
                    }
                }
            }else{
                batteryLevel = 0d;
            }
        }else if("70".equals(modelName) || "150".equals(modelName)){
            /*
            * 电量估算公式
            * 四格
            * */

            if(odometer > 4050){
                batteryLevel = 1d;
            }else if(odometer > 3850){
                // Four 25% bands with bounds 3400, 3500, 3600, 3850 and 4050. For example, 3725
                // gives 0.5 + (125/250)/4 = 0.625.
                batteryLevel = 3.0d / 4 + (odometer - 3850) / 200d / 4;
            }else if(odometer > 3600){
                batteryLevel = 2.0d / 4 + (odometer - 3600) / 250d / 4;
            }else if(odometer > 3500){
                batteryLevel = 1.0d / 4 + (odometer - 3500) / 100d / 4;
            }
            else if(odometer > 3400){
                batteryLevel = 0d / 4 + (odometer - 3400) /100d / 4;
            }
            else{
                batteryLevel = 0d;
            }
        }else if(AppConstants.isModel(modelName, "9")){
            /*
            * 电量估算公式
            * 分段线性
            * */
            if(odometer <= 3350){
                // Three bands worth 10%, 40% and 50%, bounded at 3350, 3500, 3700 and 3950. For
                // example, 3600 gives 0.1 + (100/200)*0.4 = 0.3.
                batteryLevel = 0d;
            }else if(odometer > 3350 && odometer <= 3500){
                batteryLevel = (odometer - 3350) / 150d * 0.1d;
            }else if(odometer > 3500 && odometer <= 3700){
                batteryLevel = 0.1 + (odometer - 3500) / 200d * 0.4d;
            }else if(odometer > 3700 && odometer <= 3950){
                batteryLevel = 0.5 + (odometer - 3700) / 250d * 0.5d;
            }
            else{
                batteryLevel = 1d;
            }
        }else if("170".equals(modelName)){
            /*
            * 电量估算公式
            * 分段线性
            * */
            if(odometer <= 3500){
                // Two bands worth 20% and 80%. For example, 3825 gives 0.2 + (125/250)*0.8 = 0.6.
                batteryLevel = 0d;
            }else if(odometer > 3500 && odometer <= 3700){
                batteryLevel =(odometer - 3500) / 200d * 0.2d;
            }else if(odometer > 3700 && odometer <= 3950){
                batteryLevel = 0.2 + (odometer - 3700) / 250d * 0.8d;
            }
            else{
                batteryLevel = 1d;
            }
        }else if(AppConstants.isModel(modelName, "14") || AppConstants.isModel(modelName, "10")){
            // Linear between 6600 and 8300 (span 1700): 7450 gives 850/1700 = 0.5.
            if(odometer > 8300){
                batteryLevel = 1d;
            }else if(odometer <= 6600){
                batteryLevel = 0d;
            }else{
                batteryLevel = (odometer - 6600) / 1700d;
            }
        }else{
            /*
             * 电量估算公式
             * 分段线性
             * 最大点 8200
             * 最小点 6800
             * 超过最大点时显示电量满格
             * */

            if(odometer > 8200){
                // Five 20% bands bounded at 6800, 7030, 7180, 7480, 7780 and 8200. For example,
                // 7630 gives 0.6 + (150/300)*0.2 = 0.7.
                batteryLevel = 1d;
            }else if(odometer > 7780){
                batteryLevel = 0.8 + (odometer - 7780) / 420d * 0.2d;
            }else if(odometer > 7480){
                batteryLevel = 0.6 + (odometer - 7480) / 300d * 0.2d;
            }
            else if(odometer > 7180){
                batteryLevel = 0.4 + (odometer - 7180) / 300d * 0.2d;
            }else if(odometer > 7030){
                batteryLevel = 0.2 + (odometer - 7030) / 150d * 0.2d;
            }
            else if(odometer > 6800){
                batteryLevel = (odometer - 6800) / 230d * 0.2d;
            }
            else{
                batteryLevel = 0d;
            }

        }

        // Models 130 and 121 store the raw byte at 101, as a signed Java byte. All other models
        // store the charge fraction as a percentage rounded half up, so 0.625 becomes 62.5 and
        // then 63.
        if("130".equals(modelName) || "121".equals(modelName)){
            carData.setStatus(blePacket.payload[101]);
        }else{
            carData.setStatus(new BigDecimal(batteryLevel * 100d)
                .setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
        }

        if(AppConstants.isModel(modelName, "1")
                || AppConstants.isModel(modelName, "5")
                || AppConstants.isModel(modelName, "9")
                || AppConstants.isModel(modelName, "8")
                || "30".equals(modelName)
                || "130".equals(modelName)
                || "121".equals(modelName)
                || "170".equals(modelName)){
            // Distance comes from the unsigned int at offset 44, scaled per model: /1000 here
            // (12345 becomes 12.345), /10 for "6", ×1.08/1000 for 70 and 150, a signed read /1000
            // for "14" and "10", and the fixed divisor for the rest.
            carData.setDistance(AppConstants.readUnsignedInt(44, buffer) / 1000d);

        }else if (AppConstants.isModel(modelName, "6")) {
            carData.setDistance(AppConstants.readUnsignedInt(44, buffer) / 10d);

        }else if("70".equals(modelName) || "150".equals(modelName)){
            carData.setDistance(1.08*AppConstants.readUnsignedInt(44, buffer) / 1000d);

        }else if(AppConstants.isModel(modelName, "14") || AppConstants.isModel(modelName, "10")){
            carData.setDistance(AppConstants.bytesToInt(44, buffer) / 1000d);
        }else{
            carData.setDistance(AppConstants.readUnsignedInt(44, buffer) / 5.711016379455429E07);

        }

        // Gear and sensor state are both decoded from the value at offset 60. Models 62 and 64
        // skip this and keep whatever gear and state CarData already holds.
        if(AppConstants.isModel(modelName, "6")){
            if(!"62".equals(modelName) && !"64".equals(modelName)){
                carData.setGear(AppConstants.parseGear(AppConstants.bytesToInt(60, blePacket.payload)));// 设置档位
                carData.setSensorState(AppConstants.parseCarStatus(AppConstants.bytesToInt(60, blePacket.payload)));
            }
        }else{
            if(AppConstants.isModel(modelName, "9")
                    || "170".equals(modelName)){
                carData.setGear(AppConstants.parseGear(AppConstants.bytesToInt(60, blePacket.payload)));// 设置档位
                carData.setSensorState(AppConstants.parseCarStatus(AppConstants.bytesToInt(60, blePacket.payload)));
            }else{
                carData.setGear(AppConstants.parseGear(AppConstants.bytesToInt(60, blePacket.payload)));// 设置档位
                carData.setSensorState(AppConstants.parseCarStatus(AppConstants.bytesToInt(60, blePacket.payload)));
            }
        }

        // Outside "14" and "10", targetSpeed holds the distance at start and maxVoltage the start
        // time in milliseconds, with -1 meaning not started. Shutdown resets both. The first
        // packet after a reset records the start and leaves power unchanged; later packets set
        // power to distance minus start, rounded to two decimals and never below 0. For example,
        // start 100.00 and distance 102.346 give 2.35.
        if(AppConstants.isModel(modelName, "14") || AppConstants.isModel(modelName, "10")){
            carData.setPower(AppConstants.bytesToInt(48, buffer) / 1000d);
        }else{
            // 关机时复位起点；否则记录起点或计算与起点的差值
            if (carData.getSensorState() == AppConstants.CarStatus.shutdown) {
                carData.setPower(0d);
                carData.setTargetSpeed(-1);
                carData.setMaxVoltage(-1);
            }
            else {
                if (carData.getTargetSpeed() == -1) {
                    carData.setTargetSpeed(carData.getDistance());
                    carData.setMaxVoltage((double) new Date(System.currentTimeMillis()).getTime());// 启动时时间戳
                }
                else {
                    double power = new BigDecimal(carData.getDistance() - carData.getTargetSpeed())
                        .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    if (power < 0d) {
                        power = 0d;
                    }
                    carData.setPower(power);
                }
            }
        }


        if(AppConstants.isModel(modelName, "8")
                || AppConstants.isModel(modelName, "14")
                || AppConstants.isModel(modelName, "10")){
            if (buffer.length > 100) {
                // The temperature byte is read unsigned (0–255) and is only present when the
                // payload is longer than 100 bytes.
                int temperature = buffer[100] & 0xff;

                // 70 以上的部分按一半计入
                if((AppConstants.isModel(modelName, "14") || AppConstants.isModel(modelName, "10"))
                        && temperature > 70){
                    // Integer halving of the excess: 90 becomes 70 + 20/2 = 80, and 91 also
                    // becomes 80.
                    temperature -= 70;
                    temperature = temperature / 2 + 70;
                }
                carData.setHighestTemperature(temperature);

                if(AppConstants.isModel(modelName, "14") || AppConstants.isModel(modelName, "10")){
                    carData.addBoardTempSample((float) temperature);
                    if(carData.getMaxBoardTemp() < temperature){
                        carData.setMaxBoardTemp(temperature);
                    }
                    // The motor temperature is the higher of the unsigned bytes at 34 and 35; it
                    // is stored, sampled, and raised into the running maximum.
                    int firstTemp = buffer[34] & 0xff;
                    int secondTemp = buffer[35] & 0xff;
                    if (firstTemp >= secondTemp) {
                        carData.setMotorTemp((float) firstTemp);
                        carData.addMotorTempSample((float) firstTemp);
                        if(carData.getMaxMotorTemp() < firstTemp){
                            carData.setMaxMotorTemp(firstTemp);
                        }
                    }
                    else {
                        carData.setMotorTemp((float) secondTemp);
                        carData.addMotorTempSample((float) secondTemp);
                        if(carData.getMaxMotorTemp() < secondTemp){
                            carData.setMaxMotorTemp(secondTemp);
                        }
                    }
                }
            }
        }else if((AppConstants.isModel(modelName, "9")
                || "170".equals(modelName)
                || "130".equals(modelName)
                || "121".equals(modelName))
                && buffer.length > 35){
            // These bytes are compared and stored as signed values, so a raw byte above 127 counts
            // as negative.
            if (buffer[34] >= buffer[35]) {
                carData.setHighestTemperature(buffer[34]);
            }
            else {
                carData.setHighestTemperature(buffer[35]);
            }
        }

        // This runs after the block above, so for 130 and 121 the bytes at 32 and 33 replace the
        // temperature taken from 34 and 35.
        if(("130".equals(modelName) || "121".equals(modelName)) && buffer.length > 33) {
            if (buffer[32] >= buffer[33]) {
                carData.setHighestTemperature(buffer[32]);
            } else {
                carData.setHighestTemperature(buffer[33]);
            }
        }

        if(AppConstants.isModel(modelName, "14") || AppConstants.isModel(modelName, "10")){
            // For "14" and "10" the elapsed value comes from offset 127. The ratio is tripMileage
            // × 3600 / elapsed and is kept only when under 1000; a zero elapsed gives infinity or
            // NaN, which fails that test, so heading keeps its old value.
            double duration = AppConstants.bytesToInt(127, buffer);
            carData.setMinVoltage(duration);
            double d = (carData.getTripMileage() * 60 * 60) / duration;
            if (d < 1000) {
                carData.setHeading(d);
            }
        }else{
            // Elsewhere, elapsed seconds are counted from the start time in maxVoltage, with -1
            // meaning not started and shutdown resetting it. For example, tripMileage 2 after 600
            // s gives 2 × 3600 / 600 = 12.
            if (carData.getSensorState() == AppConstants.CarStatus.shutdown) {
                carData.setMinVoltage(0d);
                carData.setHeading(0d);
                carData.setMaxVoltage(-1);
            }
            else {
                if (carData.getMaxVoltage() == -1) {
                    carData.setMaxVoltage((double) new Date(System.currentTimeMillis()).getTime());// 启动时时间戳
                }
                else {
                    double d = (new Date(System.currentTimeMillis()).getTime()
                        - carData.getMaxVoltage()) / 1000d;
                    if (d < 0) {
                        d = 0;
                    }
                    carData.setMinVoltage(d);
                    if (d != 0) {
                        d = (carData.getTripMileage() * 60 * 60) / d;
                        if (d < 1000) {
                            carData.setHeading(d);
                        }
                    }
                }
            }
        }

        // The value at offset 24 is read again here, the same raw value used for the charge
        // estimate.
        float voltage = AppConstants.bytesToInt(20, buffer);
        float electricity = AppConstants.bytesToInt(24, buffer);

        float yawRate;
        float roll;
        float avgRoll = (AppConstants.bytesToInt(64, buffer) + AppConstants.bytesToInt(68, buffer)) / 2f;
        // Model 130 scales by 0.1 and 0.001; all others scale both values by 0.01. Each result is
        // rounded half up to one decimal, so 5230 × 0.01 becomes 52.3.
        if ("130".equals(carData.getModelName())) {
            yawRate = new BigDecimal(voltage * 0.1).setScale(1, BigDecimal.ROUND_HALF_UP)
                .floatValue();
            roll = new BigDecimal(electricity * 0.001).setScale(1, BigDecimal.ROUND_HALF_UP)
                .floatValue();
        }
        else {
            yawRate = new BigDecimal(voltage * 0.01).setScale(1, BigDecimal.ROUND_HALF_UP)
                .floatValue();
            roll = new BigDecimal(electricity * 0.01).setScale(1, BigDecimal.ROUND_HALF_UP)
                .floatValue();
        }

        // Each value is stored, appended to its sample list, and raised into a running maximum
        // field (accelY for yawRate, magX for roll).
        carData.setYawRate(yawRate);
        carData.addFuelSample(yawRate);
        if(carData.getAccelY() < yawRate){
            carData.setAccelY(yawRate);
        }
        carData.setRoll(roll);
        carData.addTempSample(roll);
        if(carData.getMagX() < roll){
            carData.setMagX(roll);
        }
        // The product of the two rounded values, itself rounded to one decimal, is handed to
        // recordSpeed; getLastSpeed below reads the value stored there.
        carData.recordSpeed((double) new BigDecimal(roll * yawRate).setScale(1, BigDecimal.ROUND_HALF_UP)
            .floatValue());

        carData.addRpmSample((float)carData.getLastSpeed());
        if(carData.getTripDuration() < carData.getLastSpeed()){
            carData.setTripDuration(carData.getLastSpeed());
        }

        // Posted before the "14"/"10" fields and the energy figures below are filled, so a
        // subscriber that reads CarData synchronously during this post sees those fields from the
        // previous packet.
        EventBus.getDefault().post(carData);


        if(AppConstants.isModel(carData.getModelName(), "14") || AppConstants.isModel(carData.getModelName(), "10")){
            // avgRoll is the mean of the values at offsets 64 and 68; the shorts at 143, 141, 145
            // and 147 below follow the same pattern of store, sample and running maximum.
            carData.setPitch(avgRoll);
            carData.addVoltageSample(avgRoll);
            if(carData.getAccelZ() < avgRoll){
                carData.setAccelZ(avgRoll);
            }

            carData.setPitchRate((float) AppConstants
                .readShort(143, blePacket.payload));
            carData.addCurrentSample(carData.getPitchRate());
            if(carData.getMagY() < carData.getPitchRate()){
                carData.setMagY(carData.getPitchRate());
            }

            carData.setRollRate((float)AppConstants
                .readShort(141, blePacket.payload));
            carData.addPowerSample(carData.getRollRate());
            if(carData.getMagZ() < carData.getRollRate()){
                carData.setMagZ(carData.getRollRate());
            }

            carData.setYawAngle((float)AppConstants
                .readShort(145, blePacket.payload));
            carData.addRangeSample(carData.getYawAngle());
            if(carData.getTiltX() < carData.getYawAngle()){
                carData.setTiltX(carData.getYawAngle());
            }

            carData.setTiltZ((float)AppConstants
                .readShort(147, blePacket.payload));
            carData.addRangeSample(carData.getYawAngle());
            if(carData.getTiltAngle() < carData.getTiltZ()){
                carData.setTiltAngle(carData.getTiltZ());
            }

            // accelX is derived from rollRate and pitchRate through CarData.computeMagnitude,
            // after both have been updated from this packet.
            carData.setAccelX(carData.computeMagnitude(carData.getRollRate(), carData.getPitchRate()));
            carData.addFuelSample(carData.getYawRate());
            if(carData.getTiltY() < carData.getAccelX()){
                carData.setTiltY(carData.getAccelX());
            }
        }

        // The ratio of the last speed value to power; a power of 0 yields 0 instead of dividing by
        // zero. It is stored, accumulated, and tracked at its maximum in regenPower.
        float elementaryDischarge = carData.getPower() == 0 ? 0 : (float) (carData.getLastSpeed() / carData.getPower());

        carData.setTemperature(elementaryDischarge);
        carData.accumulateSpeed(elementaryDischarge);
        if(carData.getRegenPower() < carData.getTemperature()){
            carData.setRegenPower(carData.getTemperature());
        }

        if(AppConstants.isModel(modelName, "14") || AppConstants.isModel(modelName, "10")){
            // 直接读取车辆上报的值
            float powerDraw = AppConstants.bytesToInt(103, buffer) * 100 / 3600;
            carData.setPowerDraw(powerDraw);

            // Distance and tripMileage are checked for zero before dividing, so these ratios read
            // 0 instead of infinity.
            if(carData.getDistance() == 0){
                carData.setBatteryVoltage(0);
            }else{
                carData.setBatteryVoltage((float)(powerDraw / carData.getDistance()));
            }

            // The value at offset 111 is divided by 360000.0 in double and then narrowed to float.
            float fuelLevel = (float) (AppConstants.bytesToInt(111, buffer) / 360000.0);
            carData.setFuelLevel(fuelLevel);

            if(carData.getTripMileage() == 0){
                carData.setFuelRate(0);
            }else{
                carData.setFuelRate((float)(fuelLevel / carData.getTripMileage()));
            }
        }else{
            if (carData.getPower() != 0) {
                // A running mean per car name is kept in EnergyPreferences as a count and a sum.
                // With a stored count of 3 and a sum of 12, a new ratio of 4 gives count 4, sum 16
                // and mean 4; both values are saved back on every packet where power is nonzero.
                int i = EnergyPreferences.getInstance().getEnergyTime(carData.getCarName());// 读取存储的数据
                float f = EnergyPreferences.getInstance().getEnergyAverageAmount(carData.getCarName());
                carData.setGearCount(i + 1);

                carData.setBatteryCurrent(f + carData.getTemperature());

                carData.setBatteryVoltage(carData.getBatteryCurrent() / carData.getGearCount());


                carData.setPowerDraw((float)(carData.getBatteryVoltage() * carData.getTripMileage()));
                EnergyPreferences.getInstance().setEnergyTime(carData.getCarName(), carData.getGearCount());
                EnergyPreferences.getInstance().setEnergyAverageAmount(carData.getCarName(),
                    carData.getBatteryCurrent());
                // A second, in-memory mean: rpm counts packets and oilPressure sums the ratios.
                // rpm is incremented before the division, so it is at least 1 when it started at
                // 0.
                carData.setRpm(carData.getRpm() + 1);
                carData.setOilPressure(carData.getOilPressure() + carData.getTemperature());
                carData.setFuelRate(carData.getOilPressure() / carData.getRpm());
                carData.setFuelLevel((float)(carData.getFuelRate() * carData.getTripMileage()));
            }
        }




        // Only for 140 and 141, and only when byte 102 exists: a zero byte marks the car
        // disconnected, and any other value marks it connected.
        if (modelName.equals("140") || modelName.equals("141")) {
            if (blePacket.payload.length > 102) {
                if (blePacket.payload[102] == 0) {
                    carData.setConnected(false);
                }
                else {
                    carData.setConnected(true);
                }
            }
        }

        // Returns true whenever the payload and carData are non-null; nothing here checks the
        // payload length before the fixed offsets are read.
        return true;

    }

    /**
     * 构建初始化数据帧
     */
    public static BlePacket buildInitFrame() {
        BlePacket p = new BlePacket();
        p.type = 8;
        p.command = 257229076;
        p.mode = 5;
        p.state = AppConstants.CommandType.READ;

        // The type assigned last, -2, is the one this packet carries.
        p.type = -2;

        p.header[0] = (byte)0xFF;
        p.header[1] = (byte)0xFF;
        p.header[2] = (byte)0xFF;
        p.header[3] = (byte)0xFF;
        p.header[4] = (byte)0xFF;
        p.header[5] = (byte)0xFF;
        p.header[6] = (byte)0xFF;
        p.header[7] = (byte)0xFF;

        return p;
    }

    /**
     * 解析初始化状态数据
     */
    public static boolean parseDeviceInfo(BlePacket blePacket, CarData carData) {
        if (blePacket != null && blePacket.payload != null && carData != null) {
            byte[] buffer = blePacket.payload;

            // The model name is parsed first because every branch below depends on it. The first
            // eight payload bytes become the car name.
            carData.setModelName(AppConstants.parseModel(buffer));
            byte[] nameBytes = new byte[8];
            System.arraycopy(buffer, 0, nameBytes, 0, nameBytes.length);
            carData.setCarName(AppConstants.bytesToString(nameBytes));

            String modelName = carData.getModelName();

            if(AppConstants.isModel(modelName, "9")
                || "170".equals(modelName)){
                // Versions are formatted as top byte, next byte, then the low 16 bits, so
                // 0x01020003 gives "1.2.3". The >> operator keeps the sign, so a top byte of 0x80
                // or higher prints as negative.
                int modelCode = AppConstants.bytesToInt(120, buffer);
                carData.setSoftwareVersion(String.format("%d.%d.%d", modelCode >> 24,
                    (modelCode >> 16) & 0xFF, modelCode & 0xFFFF));

                // Only "9" and 170 carry a firmware version, read from offset 16; other models set
                // only the software version, from offset 24.
                modelCode = AppConstants.bytesToInt(16, buffer);
                carData.setFirmwareVersion(String.format("%d.%d.%d", modelCode >> 24,
                    (modelCode >> 16) & 0xFF, modelCode & 0xFFFF));
            }else{
                int modelCode = AppConstants.bytesToInt(24, buffer);
                carData.setSoftwareVersion(String.format("%d.%d.%d", modelCode >> 24,
                    (modelCode >> 16) & 0xFF, modelCode & 0xFFFF));
            }

            double displacement;
            if(AppConstants.isModel(modelName, "1")
                    || AppConstants.isModel(modelName, "5")
                    || AppConstants.isModel(modelName, "9")
                    || "170".equals(modelName)
                    || "30".equals(modelName)
                    || "130".equals(modelName)
                    || "121".equals(modelName)
                    || AppConstants.isModel(modelName, "8")
                    || AppConstants.isModel(modelName, "14")
                    || AppConstants.isModel(modelName, "10")
                    || "70".equals(modelName)
                    || "150".equals(modelName)){
                displacement = 1000d;
            } else if(AppConstants.isModel(modelName, "6")){
                displacement = 3810d;
            }else{
                displacement = 3812d;
            }

            int voltage = AppConstants.bytesToInt(60, buffer);
            // Stored value = value at offset 60 / divisor, rounded half up; for example, 25400 /
            // 1000 gives 25. parseRealtimeData uses this as the odometer cap, with 0 meaning no
            // cap.
            carData.setBatteryLevel(new BigDecimal(voltage
                / displacement).setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
            carData.setSelectedIndex(AppConstants.bytesToInt(80, buffer));
            // Six unsigned shorts at offsets 108 through 118 are stored as decimal strings.
            carData.setDealer(String.valueOf(AppConstants.readUnsignedShort(108, buffer)));
            carData.setNote(String.valueOf(AppConstants.readUnsignedShort(110, buffer)));
            carData.setLockCode(String.valueOf(AppConstants.readUnsignedShort(112, buffer)));
            carData.setServiceNote(String.valueOf(AppConstants.readUnsignedShort(114, buffer)));
            carData.setBindCode(String.valueOf(AppConstants.readUnsignedShort(116, buffer)));
            carData.setPairingKey(String.valueOf(AppConstants.readUnsignedShort(118, buffer)));

            if("70".equals(modelName) || "150".equals(modelName)){
                // Only 70 and 150 read a gear mode, from offset 56.
                carData.setGearMode(AppConstants.bytesToInt(56, buffer));
            }

            return true;
        }
        return false;
    }

    /**
     * 构建六位 ASCII 数字帧
     */
    public static BlePacket buildDigitsFrame(int number) {
        BlePacket p = new BlePacket();
        p.type = 8;
        p.command = 257229575;
        p.mode = 5;
        p.state = AppConstants.CommandType.WRITE;

        // Writes the six lowest decimal digits as ASCII '0'–'9' into header[0..5], most
        // significant first, so 1234 becomes "001234" and 1234567 becomes "234567". A negative
        // number yields bytes below '0', so the expected range is 0 to 999999.
        int digit = number % 10;
        number = number / 10;
        p.header[5] = (byte)(48 + digit);
        digit = number % 10;
        number = number / 10;
        p.header[4] = (byte)(48 + digit);
        digit = number % 10;
        number = number / 10;
        p.header[3] = (byte)(48 + digit);
        digit = number % 10;
        number = number / 10;
        p.header[2] = (byte)(48 + digit);
        digit = number % 10;
        number = number / 10;
        p.header[1] = (byte)(48 + digit);
        digit = number % 10;
        number = number / 10;
        p.header[0] = (byte)(48 + digit);

        p.header[6] = (byte)0x00;
        p.header[7] = (byte)0x00;

        return p;
    }

    /**
     * Same layout as buildDigitsFrame with all six digits set to '0', but under a different
     * command number.
     */
    public static BlePacket buildZeroDigitsFrame() {
        BlePacket p = new BlePacket();
        p.type = 8;
        p.command = 257229574;
        p.mode = 5;
        p.state = AppConstants.CommandType.WRITE;

        for (int j = 0; j < 6; j++) {
            p.header[j] = (byte)'0';
        }

        p.header[6] = (byte)0x00;
        p.header[7] = (byte)0x00;

        return p;
    }

    /**
     * 构建带单个参数字节的命令帧
     */
    public static BlePacket buildFrameWithByte(byte value) {
        BlePacket p = new BlePacket();
        p.type = 8;
        p.command = 257229078;
        p.mode = 5;

        // header[0] is a fixed byte and the caller's value goes in header[4]; every other byte is
        // zero.
        p.header[0] = (byte)0xb2;
        p.header[1] = (byte)0x00;
        p.header[2] = (byte)0x00;
        p.header[3] = (byte)0x00;
        p.header[4] = value;
        p.header[5] = (byte)0x00;
        p.header[6] = (byte)0x00;
        p.header[7] = (byte)0x00;

        p.state = AppConstants.CommandType.WRITE;

        return p;
    }

    /**
     * 构建命令帧
     */
    public static BlePacket buildWriteFrame(int command, int value) {
        // Builds the same packet as sendWriteFrame but returns it unsent, leaving the connection
        // check and the send to the caller.
        byte[] valueBytes = AppConstants.intToBytes(value);

        BlePacket p = new BlePacket();
        p.type = 8;
        p.command = command;
        p.mode = 5;

        p.header[0] = valueBytes[0];
        p.header[1] = valueBytes[1];
        p.header[2] = valueBytes[2];
        p.header[3] = valueBytes[3];
        p.header[4] = (byte)0x00;
        p.header[5] = (byte)0x00;
        p.header[6] = (byte)0x00;
        p.header[7] = (byte)0x00;

        p.state = AppConstants.CommandType.WRITE;

        return p;
    }

    /**
     * 构建设置查询帧
     */
    public static BlePacket buildSettingsQuery() {
        // Only the command number and READ state are set here. buildSettingsFrame reuses the same
        // command number, so the state is what separates the read from the write.
        BlePacket p = new BlePacket();
        p.type = 8;
        p.command = 252379905;
        p.mode = 5;
        p.state = AppConstants.CommandType.READ;

        return p;
    }

    /**
     * 解析设置数据
     */
    public static boolean applySettingsBytes(BlePacket p, CarData carData) {
        if (p == null || p.header == null || carData == null) {
            return false;
        }

        // Counters are created on first use, so the four setters always have a target.
        if (carData.getCounters() == null) {
            carData.createCounters();
        }
        CarData.Counters sc = carData.getCounters();
        // Header bytes are passed as signed Java bytes, so a device value above 127 arrives
        // negative.
        sc.setPulses(p.header[0]);
        sc.setRetries(p.header[1]);
        sc.setResets(p.header[2]);
        sc.setErrors(p.header[3]);

        return true;
    }

    /**
     * 构建设置修改命令（保存参数）
     */
    public static BlePacket buildSettingsFrame(CarData.Counters sc) {
        BlePacket p = new BlePacket();
        p.type = 8;
        p.command = 252379905;
        p.mode = 5;

        // The inverse of applySettingsBytes. Each cast keeps only the low 8 bits, so 300 goes out
        // as 44; sc must be non-null.
        p.header[0] = (byte)sc.getPulses();
        p.header[1] = (byte)sc.getRetries();
        p.header[2] = (byte)sc.getResets();
        p.header[3] = (byte)sc.getErrors();

        p.header[4] = (byte)0x00;
        p.header[5] = (byte)0x00;
        p.header[6] = (byte)0x00;
        p.header[7] = (byte)0x00;

        p.state = AppConstants.CommandType.WRITE;

        return p;
    }

    /**
     * 构建时间同步帧
     */
    public static BlePacket buildTimeFrame(Date dtTime) {
        // Calendar.getInstance uses the device's default time zone and locale, so the fields sent
        // are local time.
        Calendar c = Calendar.getInstance();
        c.setTime(dtTime);

        BlePacket p = new BlePacket();
        p.type = 8;
        p.mode = 5;
        p.command = 257229062;

        p.header[0] = (byte)0x00;
        p.header[1] = (byte)c.get(Calendar.SECOND);
        p.header[2] = (byte)c.get(Calendar.MINUTE);
        p.header[3] = (byte)c.get(Calendar.HOUR_OF_DAY);
        p.header[4] = (byte)c.get(Calendar.DATE);
        // Calendar months count from 0, so one is added to send 1–12.
        p.header[5] = (byte)(c.get(Calendar.MONTH) + 1);
        // 年份占两个字节
        byte[] b = AppConstants.intToBytes(c.get(Calendar.YEAR));
        // Only b[0] and b[1] are kept, so which two bytes of the year go out depends on the byte
        // order of intToBytes.
        p.header[6] = b[0];
        p.header[7] = b[1];

        p.state = AppConstants.CommandType.WRITE;

        return p;
    }

    public static BlePacket buildEnableFrame() {
        BlePacket p = new BlePacket();
        p.type = 8;
        p.command = 257229106;
        p.mode = 5;

        p.header[0] = (byte)0x80;
        p.header[1] = (byte)0x01;
        p.header[2] = (byte)0x00;
        p.header[3] = (byte)0x00;
        p.header[4] = (byte)0x00;
        p.header[5] = (byte)0x00;
        p.header[6] = (byte)0x00;
        p.header[7] = (byte)0x00;

        // Marked READ even though its header carries nonzero bytes.
        p.state = AppConstants.CommandType.READ;

        return p;
    }

    /**
     * 解析附加数据：4 起的值除以 100000，8 起的值乘以 2.7778/100
     */
    public static boolean parseSpeedData(BlePacket blePacket, CarData carData) {
        if (blePacket != null && blePacket.payload != null && carData != null) {
            byte[] buffer = blePacket.payload;

            // For example, a raw 250000 gives 2.5 and a raw 3600 gives about 100.0; both results
            // are narrowed to float. Returns false and leaves carData unchanged when any input is
            // null.
            carData.setYawAngleRaw((float) (AppConstants.bytesToInt(4, buffer) / 100000d));
            carData.setCoolantTemp((float)(AppConstants.bytesToInt(8, buffer) * 2.7778 / 100));

            return true;
        }
        return false;
    }

}
