package com.bralatix.MyCars;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralatix.util.AppConstants.CarMode;
import com.bralatix.util.AppConstants.CarStatus;
import com.bralatix.util.AppConstants.LockState;

import java.math.BigDecimal;
import java.util.LinkedList;

/**
 * 车辆数据模型：承载车辆遥测数值与采样历史。
 * Car data model that holds vehicle telemetry values and rolling sample histories.
 */
public class CarData implements Parcelable {

	/**
	 * The Parcelable contract needs this static CREATOR field so the platform can rebuild
	 * instances from a Parcel.
	 */
	public static final Parcelable.Creator<CarData> CREATOR = new CarDataCreator();

	private String carName;
	private String brandName;
	private String serialNumber;
	private String modelName;
	private String color;
	private String sku;
	private String tag;
	private String plate;
	private String owner;
	private String region;
	private String language;
	private String unit;
	private String dealer;
	private String note;
	private String lockCode;
	private String bindCode;
	private String pairingKey;
	private CarMode sensorConfig;
	private CarStatus sensorState;
	private double speed;
	private double travelled;
	private double distance;
	private int status;
	private double lastSpeed;
	private int batteryLevel;
	private int tempLevel;
	private int crashCount;
	private int errorCode;
	private int flags;
	private double heading = 0;
	private double average = 0;
	private double tripDuration;
	private double maxSpeed;
	private int sampleCount;
	private double speedSum;
	/**
	 * 以下为采样历史，每个最多保留 100 条。
	 * Rolling sample histories, each capped at 100 entries.
	 */
	private LinkedList<Double> speedHistory = new LinkedList<Double>();
	private LinkedList<Float> rpmHistory = new LinkedList<Float>();
	private LinkedList<Float> fuelHistory = new LinkedList<Float>();
	private LinkedList<Float> tempHistory = new LinkedList<Float>();
	private LinkedList<Float> voltageHistory = new LinkedList<Float>();
	private LinkedList<Float> currentHistory = new LinkedList<Float>();
	private LinkedList<Float> powerHistory = new LinkedList<Float>();
	private LinkedList<Float> rangeHistory = new LinkedList<Float>();
	private LinkedList<Float> pressureHistory = new LinkedList<Float>();
	private LinkedList<Float> humidityHistory = new LinkedList<Float>();
	private LinkedList<Float> altitudeHistory = new LinkedList<Float>();
	private int brand;
	private int model;
	private int signalStrength;
	private String vin;
	private boolean connected;
	private String firmwareVersion;
	private int mode;
	private float ambientLight;
	private float temperature;
	private float batteryVoltage;
	private float batteryCurrent;
	private float oilPressure;
	private float regenPower;
	private float powerDraw;
	private float fuelLevel;
	private float fuelRate;
	private int rpm;
	private float coolantTemp;
	private float intakeTemp;
	private double range;
	private int odometer;
	private int gearCount;
	private float yawRate;
	private float pitch;
	private float roll;
	private float pitchRate;
	private float rollRate;
	private float yawAngle;
	private float accelX;
	private float accelY;
	private float accelZ;
	private float magX;
	private float magY;
	private float magZ;
	private float tiltX;
	private float tiltY;
	private float tiltZ;
	private float tiltAngle;
	private float vibration;
	private double power;
	private int warningCount;
	private int alarmCount;
	private int fault1;
	private int fault2;
	private int fault0;
	private int fault3;
	private int fault4;
	private double targetSpeed;
	private int gearMode;
	private double minVoltage;
	private double maxVoltage;
	private String label;
	private String serviceNote;
	private int selectedIndex;
	private Counters counters;
	private int lapCount;
	private int lapTime;
	private int lapIndex;
	private String vehicleId;
	private float speedAccum;
	private int speedCount;

	/**
	 * Creates an empty car data model.
	 * 创建空的车辆数据模型。
	 */
	public CarData() {
		speed = 0.0D;
		travelled = 0.0D;
		distance = 0.0D;
		power = 0.0D;
		// -1.0 is used as the initial target-speed value, distinct from a real 0.0 target.
		// resetTrip restores the same value.
		targetSpeed = -1.0D;
		minVoltage = 0.0D;
		// maxVoltage starts at -1.0 and minVoltage at 0.0. resetTrip puts both back to these same
		// starting values.
		maxVoltage = -1.0D;
		status = 0;
		lastSpeed = 0.0D;
		heading = 0.0D;
		// Sensor config and state stay null until set or restored. Callers of the getters must
		// handle null.
		sensorConfig = null;
		sensorState = null;
		modelName = "";
		sku = "";
		tag = "";
		serviceNote = "";
		warningCount = 0;
		alarmCount = 0;
		fault1 = 0;
		fault2 = 0;
		fault0 = 0;
		fault3 = 0;
		fault4 = 0;
		// -1 marks that no car in the list is selected, because 0 is a valid index.
		selectedIndex = -1;
	}
	
	/**
	 * Restores car data from parcel storage.
	 * 从 Parcel 中恢复车辆数据。
	 *
	 * @param in parcel with car data fields / 包含车辆数据的 Parcel
	 */
	public CarData(Parcel in) {
		// Fields must be read in exactly the order and with the same types that writeToParcel
		// writes them. Adding, removing or reordering a field on one side without the other shifts
		// every later value.
		carName = in.readString();
		brandName = in.readString();
		serialNumber = in.readString();
		modelName = in.readString();
		color = in.readString();
		sku = in.readString();
		tag = in.readString();
		plate = in.readString();
		owner = in.readString();
		region = in.readString();
		language = in.readString();
		unit = in.readString();
		dealer = in.readString();
		note = in.readString();
		lockCode = in.readString();
		bindCode = in.readString();
		pairingKey = in.readString();
		// readSerializable returns null when null was written, so sensorConfig and sensorState may
		// be null after restoring, as they are after the no-arg constructor.
		sensorConfig = (CarMode) in.readSerializable();
		sensorState = (CarStatus) in.readSerializable();
		speed = in.readDouble();
		travelled = in.readDouble();
		distance = in.readDouble();
		status = in.readInt();
		lastSpeed = in.readDouble();
		heading = in.readDouble();
		batteryLevel = in.readInt();
		tempLevel = in.readInt();
		crashCount = in.readInt();
		errorCode = in.readInt();
		flags = in.readInt();
		selectedIndex = in.readInt();
		power = in.readDouble();
		targetSpeed = -1.0D;
		maxVoltage = -1.0D;
	}

	/**
	 * Returns running average of recorded speeds. / 返回已记录速度的平均值。
	 */
	public final double getAverage() {
		return average;
	}

	/**
	 * Returns signal strength. / 返回信号强度。
	 */
	public final int getSignalStrength() {
		return signalStrength;
	}

	/**
	 * Sets signal strength. / 设置信号强度。
	 */
	public final void setSignalStrength(int signalStrength) {
		this.signalStrength = signalStrength;
	}

	/**
	 * Indicates whether the link is connected. / 指示链接是否已连接。
	 */
	public final boolean isConnected() {
		return connected;
	}

	/**
	 * Sets connection flag. / 设置连接标志。
	 */
	public final void setConnected(boolean connected) {
		this.connected = connected;
	}

	/**
	 * Resets trip values to their initial state. / 将行程相关数值重置为初始状态。
	 */
	public final void resetTrip() {
		// This resets only trip figures and the connection flag. It leaves the rolling histories,
		// lastSpeed, distance, and the separate speedAccum/speedCount pair untouched. Those are
		// cleared by resetSpeedSamples.
		speed = 0.0D;
		status = 0;
		power = 0.0D;
		targetSpeed = -1.0D;
		minVoltage = 0.0D;
		maxVoltage = -1.0D;
		connected = false;
		average = 0.0D;
		tripDuration = 0.0D;
		// maxSpeed only grows in setSpeed, so clearing it here starts a fresh maximum for the next
		// trip.
		maxSpeed = 0.0D;
		// sampleCount and speedSum are cleared together with average, so the next recordSpeed call
		// starts a new mean from its own sample.
		sampleCount = 0;
		speedSum = 0.0D;
	}

	/**
	 * Returns current lap count. / 返回当前圈数。
	 */
	public final int getLapCount() {
		return lapCount;
	}

	/**
	 * Sets current lap count. / 设置当前圈数。
	 */
	public final void setLapCount(int lapCount) {
		this.lapCount = lapCount;
	}

	/**
	 * Returns last lap duration. / 返回上一圈耗时。
	 */
	public final int getLapTime() {
		return lapTime;
	}

	/**
	 * Sets last lap duration. / 设置上一圈耗时。
	 */
	public final void setLapTime(int lapTime) {
		this.lapTime = lapTime;
	}

	/**
	 * Returns lap index. / 返回圈索引。
	 */
	public final int getLapIndex() {
		return lapIndex;
	}

	/**
	 * Sets lap index. / 设置圈索引。
	 */
	public final void setLapIndex(int lapIndex) {
		this.lapIndex = lapIndex;
	}

	/**
	 * Returns vehicle identifier. / 返回车辆标识。
	 */
	public final String getVehicleId() {
		return vehicleId;
	}

	/**
	 * Sets vehicle identifier. / 设置车辆标识。
	 */
	public final void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}

	/**
	 * Returns vehicle brand identifier. / 返回车辆品牌标识。
	 */
	public final int getBrand() {
		return brand;
	}

	/**
	 * Sets vehicle brand identifier. / 设置车辆品牌标识。
	 */
	public final void setBrand(int brand) {
		this.brand = brand;
	}

	/**
	 * Returns vehicle model identifier. / 返回车型标识。
	 */
	public final int getModel() {
		return model;
	}

	/**
	 * Sets vehicle model identifier. / 设置车型标识。
	 */
	public final void setModel(int model) {
		this.model = model;
	}

	/**
	 * Returns VIN string.
	 * 返回车辆识别码（VIN）。
	 */
	public final String getVin() {
		return vin;
	}

	/**
	 * Stores VIN string.
	 * 存储车辆识别码（VIN）。
	 */
	public final void setVin(String vin) {
		this.vin = vin;
	}

	/**
	 * Stores sensors capabilities.
	 * 保存传感器能力配置。
	 */
	public final void setSensorConfig(CarMode sensorConfig) {
		this.sensorConfig = sensorConfig;
	}

	/**
	 * Returns sensors capabilities.
	 * 返回传感器能力配置。
	 */
	public final CarMode getSensorConfig() {
		return sensorConfig;
	}

	/**
	 * Stores sensor state.
	 * 存储传感器状态。
	 */
	public final void setSensorState(CarStatus sensorState) {
		this.sensorState = sensorState;
	}

	/**
	 * Returns sensor state.
	 * 返回传感器状态。
	 */
	public final CarStatus getSensorState() {
		return sensorState;
	}

	/**
	 * Sets instantaneous speed and updates max speed marker.
	 * 设置实时车速并更新最大速度标记。
	 *
	 * @param speedKmh 当前速度 / current speed
	 */
	public final void setSpeed(double speedKmh) {
		// Only speed and maxSpeed change here. The running average is fed separately through
		// recordSpeed.
		speed = speedKmh;
		// maxSpeed is a high-water mark. It is raised, never lowered, until resetTrip sets it back
		// to 0.0. Negative speeds therefore never become the maximum.
		if (speed > maxSpeed) maxSpeed = speed;
	}

	/**
	 * Returns instantaneous speed.
	 * 返回实时车速。
	 */
	public final double getSpeed() {
		return speed;
	}

	/**
	 * Stores cumulative travelled distance.
	 * 存储累计行驶里程。
	 */
	public final void setDistance(double totalTravelledKm) {
		distance = totalTravelledKm;
	}

	/**
	 * Returns cumulative travelled distance.
	 * 返回累计行驶里程。
	 */
	public final double getDistance() {
		return distance;
	}

	/**
	 * Stores status.
	 * 存储状态。
	 */
	public final void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Returns status.
	 * 返回状态。
	 */
	public final int getStatus() {
		return status;
	}

	/**
	 * Updates last speed and running average.
	 * 更新最后速度和运行平均值。
	 *
	 * @param speedKmh sample speed / 速度采样
	 */
	public final void recordSpeed(double speedKmh) {
		// The mean counts every sample, including zero. For example, samples 30 and 50 give
		// speedSum 80, sampleCount 2 and average 40.
		lastSpeed = speedKmh;
		speedSum += speedKmh;
		// The count is raised before dividing, so the divisor is at least 1 and the division
		// cannot be by zero.
		sampleCount++;
		average = speedSum / sampleCount;
	}

	/**
	 * Returns the last recorded speed.
	 * 返回最后一次速度记录。
	 */
	public final double getLastSpeed() {
		return lastSpeed;
	}

	/**
	 * Sets current heading.
	 * 设置当前航向。
	 */
	public final void setHeading(double headingDegrees) {
		heading = headingDegrees;
	}

	/**
	 * Returns current heading.
	 * 返回当前航向。
	 */
	public final double getHeading() {
		return heading;
	}

	/**
	 * Sets battery remaining capacity level.
	 * 设置电池剩余容量水平。
	 */
	public final void setBatteryLevel(int batteryPercent) {
		batteryLevel = batteryPercent;
	}

	/**
	 * Returns battery remaining capacity level.
	 * 返回电池剩余容量水平。
	 */
	public final int getBatteryLevel() {
		return batteryLevel;
	}

	/**
	 * Sets temperature level.
	 * 设置温度水平。
	 */
	public final void setTempLevel(int tempLevel) {
		this.tempLevel = tempLevel;
	}

	/**
	 * Returns temperature level.
	 * 返回温度水平。
	 */
	public final int getTempLevel() {
		return tempLevel;
	}

	/**
	 * Sets crash event counter.
	 * 设置碰撞事件计数器。
	 */
	public final void setCrashCount(int crashCount) {
		this.crashCount = crashCount;
	}

	/**
	 * Returns crash event counter.
	 * 返回碰撞事件计数器。
	 */
	public final int getCrashCount() {
		return crashCount;
	}

	/**
	 * Sets last error code.
	 * 设置最后一个错误码。
	 */
	public final void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * Returns last error code.
	 * 返回最后一个错误码。
	 */
	public final int getErrorCode() {
		return errorCode;
	}

	/**
	 * Sets status flags.
	 * 设置状态标志。
	 */
	public final void setFlags(int flags) {
		this.flags = flags;
	}

	/**
	 * Stores index of selected car in list.
	 * 存储选中车辆在列表中的索引。
	 */
	public final void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	/**
	 * Returns index of selected car in list.
	 * 返回选中车辆在列表中的索引。
	 */
	public final int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Returns the car name.
	 * 返回车辆名称。
	 */
	public final String getCarName() {
		return carName;
	}

	/**
	 * Sets the car name.
	 * 设置车辆名称。
	 */
	public final void setCarName(String carName) {
		this.carName = carName;
	}

	/**
	 * Sets the brand name.
	 * 设置品牌名称。
	 */
	public final void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	/**
	 * Returns the model name.
	 * 返回型号名称。
	 */
	public final String getModelName() {
		return modelName;
	}

	/**
	 * Sets the model name.
	 * 设置型号名称。
	 */
	public final void setModelName(String modelName) {
		this.modelName = modelName;
	}

	/**
	 * Returns the serial number.
	 * 返回序列号。
	 */
	public final String getSerialNumber() {
		return serialNumber;
	}

	/**
	 * Sets the serial number.
	 * 设置序列号。
	 */
	public final void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	/**
	 * Returns the car color.
	 * 返回车辆颜色。
	 */
	public final String getColor() {
		return color;
	}

	/**
	 * Sets the car color.
	 * 设置车辆颜色。
	 */
	public final void setColor(String color) {
		this.color = color;
	}

	/**
	 * Returns the SKU code.
	 * 返回库存单位代码。
	 */
	public final String getSku() {
		return sku;
	}

	/**
	 * Sets the SKU code.
	 * 设置库存单位代码。
	 */
	public final void setSku(String sku) {
		this.sku = sku;
	}

	/**
	 * Returns the tag label.
	 * 返回标签。
	 */
	public final String getTag() {
		return tag;
	}

	/**
	 * Sets the tag label.
	 * 设置标签。
	 */
	public final void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * Returns the plate string.
	 * 返回车牌字符串。
	 */
	public final String getPlate() {
		return plate;
	}

	/**
	 * Sets the plate string.
	 * 设置车牌字符串。
	 */
	public final void setPlate(String plate) {
		this.plate = plate;
	}

	/**
	 * Returns the owner name.
	 * 返回拥有者名称。
	 */
	public final String getOwner() {
		return owner;
	}

	/**
	 * Sets the owner name.
	 * 设置拥有者名称。
	 */
	public final void setOwner(String owner) {
		this.owner = owner;
	}

	/**
	 * Returns the region code.
	 * 返回区域代码。
	 */
	public final String getRegion() {
		return region;
	}

	/**
	 * Sets the region code.
	 * 设置区域代码。
	 */
	public final void setRegion(String region) {
		this.region = region;
	}

	/**
	 * Returns the language code.
	 * 返回语言代码。
	 */
	public final String getLanguage() {
		return language;
	}

	/**
	 * Sets the language code.
	 * 设置语言代码。
	 */
	public final void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * Returns the unit system.
	 * 返回单位系统。
	 */
	public final String getUnit() {
		return unit;
	}

	/**
	 * Sets the unit system.
	 * 设置单位系统。
	 */
	public final void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * Returns the dealer name.
	 * 返回经销商名称。
	 */
	public final String getDealer() {
		return dealer;
	}

	/**
	 * Sets the dealer name.
	 * 设置经销商名称。
	 */
	public final void setDealer(String dealer) {
		this.dealer = dealer;
	}

	/**
	 * Returns the note text.
	 * 返回备注文本。
	 */
	public final String getNote() {
		return note;
	}

	/**
	 * Sets the note text.
	 * 设置备注文本。
	 */
	public final void setNote(String note) {
		this.note = note;
	}

	/**
	 * Returns the lock code.
	 * 返回锁定码。
	 */
	public final String getLockCode() {
		return lockCode;
	}

	/**
	 * Sets the lock code.
	 * 设置锁定码。
	 */
	public final void setLockCode(String lockCode) {
		this.lockCode = lockCode;
	}

	/**
	 * Returns the bind code.
	 * 返回绑定码。
	 */
	public final String getBindCode() {
		return bindCode;
	}

	/**
	 * Sets the bind code.
	 * 设置绑定码。
	 */
	public final void setBindCode(String bindCode) {
		this.bindCode = bindCode;
	}

	/**
	 * Returns the pairing key.
	 * 返回配对密钥。
	 */
	public final String getPairingKey() {
		return pairingKey;
	}

	/**
	 * Sets the pairing key.
	 * 设置配对密钥。
	 */
	public final void setPairingKey(String pairingKey) {
		this.pairingKey = pairingKey;
	}

	/**
	 * Returns parcel flags metadata.
	 * 返回 Parcel 标志元数据。
	 */
	@Override
	public int describeContents() {
		// Zero means the parcel holds no file descriptors or other special objects.
		return 0;
	}

	/**
	 * Writes car data into parcel.
	 * 写入车辆数据到 Parcel。
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The write order here is the read order in CarData(Parcel). Keep the two lists in step.
		parcel.writeString(carName);
		parcel.writeString(brandName);
		parcel.writeString(serialNumber);
		parcel.writeString(modelName);
		parcel.writeString(color);
		parcel.writeString(sku);
		parcel.writeString(tag);
		parcel.writeString(plate);
		parcel.writeString(owner);
		parcel.writeString(region);
		parcel.writeString(language);
		parcel.writeString(unit);
		parcel.writeString(dealer);
		parcel.writeString(note);
		parcel.writeString(lockCode);
		parcel.writeString(bindCode);
		parcel.writeString(pairingKey);
		// writeSerializable accepts null. CarMode and CarStatus must be Serializable for these
		// calls to succeed.
		parcel.writeSerializable(sensorConfig);
		parcel.writeSerializable(sensorState);
		parcel.writeDouble(speed);
		parcel.writeDouble(travelled);
		parcel.writeDouble(distance);
		parcel.writeInt(status);
		parcel.writeDouble(lastSpeed);
		parcel.writeDouble(heading);
		parcel.writeInt(batteryLevel);
		parcel.writeInt(tempLevel);
		parcel.writeInt(crashCount);
		parcel.writeInt(errorCode);
		// The parameter named flags shadows the field, so this.flags is needed to write the stored
		// status flags and not the Parcel write flags.
		parcel.writeInt(this.flags);
		parcel.writeInt(selectedIndex);
		parcel.writeDouble(power);
	}

	/**
	 * Returns estimated power.
	 * 返回估算功率。
	 */
	public final double getPower() {
		return power;
	}

	/**
	 * Sets estimated power.
	 * 设置估算功率。
	 */
	public final void setPower(double power) {
		this.power = power;
	}

	/**
	 * Returns last service note.
	 * 返回最新保养备注。
	 */
	public final String getServiceNote() {
		return serviceNote;
	}

	/**
	 * Sets last service note.
	 * 设置最新保养备注。
	 */
	public final void setServiceNote(String serviceNote) {
		this.serviceNote = serviceNote;
	}

	/**
	 * Returns warning count.
	 * 返回警告计数。
	 */
	public final int getWarningCount() {
		return warningCount;
	}

	/**
	 * Sets warning count.
	 * 设置警告计数。
	 */
	public final void setWarningCount(int warningCount) {
		this.warningCount = warningCount;
	}

	/**
	 * Returns alarm count.
	 * 返回报警计数。
	 */
	public final int getAlarmCount() {
		return alarmCount;
	}

	/**
	 * Sets alarm count.
	 * 设置报警计数。
	 */
	public final void setAlarmCount(int alarmCount) {
		this.alarmCount = alarmCount;
	}

	/**
	 * Returns first fault value.
	 * 返回首个故障值。
	 */
	public final int getFault1() {
		return fault1;
	}

	/**
	 * Sets first fault value.
	 * 设置首个故障值。
	 */
	public final void setFault1(int fault1) {
		this.fault1 = fault1;
	}

	/**
	 * Returns second fault value.
	 * 返回第二个故障值。
	 */
	public final int getFault2() {
		return fault2;
	}

	/**
	 * Sets second fault value.
	 * 设置第二个故障值。
	 */
	public final void setFault2(int fault2) {
		this.fault2 = fault2;
	}

	/**
	 * Returns third fault value.
	 * 返回第三个故障值。
	 */
	public final int getFault3() {
		return fault3;
	}

	/**
	 * Sets third fault value.
	 * 设置第三个故障值。
	 */
	public final void setFault3(int fault3) {
		this.fault3 = fault3;
	}

	/**
	 * Returns fourth fault value.
	 * 返回第四个故障值。
	 */
	public final int getFault4() {
		return fault4;
	}

	/**
	 * Sets fourth fault value.
	 * 设置第四个故障值。
	 */
	public final void setFault4(int fault4) {
		this.fault4 = fault4;
	}

	/**
	 * Returns fault0 value.
	 * 返回 fault0 值。
	 */
	public final int getFault0() {
		return fault0;
	}

	/**
	 * Sets fault0 value.
	 * 设置 fault0 值。
	 */
	public final void setFault0(int fault0) {
		this.fault0 = fault0;
	}

	/**
	 * Returns target speed.
	 * 返回目标速度。
	 */
	public final double getTargetSpeed() {
		return targetSpeed;
	}

	/**
	 * Sets target speed.
	 * 设置目标速度。
	 */
	public final void setTargetSpeed(double targetSpeed) {
		this.targetSpeed = targetSpeed;
	}

	/**
	 * Returns gear mode.
	 * 返回挡位模式。
	 */
	public final int getGearMode() {
		return gearMode;
	}

	/**
	 * Sets gear mode.
	 * 设置挡位模式。
	 */
	public final void setGearMode(int gearMode) {
		this.gearMode = gearMode;
	}

	/**
	 * Returns minimum voltage observed.
	 * 返回观测到的最小电压。
	 */
	public final double getMinVoltage() {
		return minVoltage;
	}

	/**
	 * Sets minimum voltage observed.
	 * 设置观测到的最小电压。
	 */
	public final void setMinVoltage(double minVoltage) {
		this.minVoltage = minVoltage;
	}

	/**
	 * Returns maximum voltage observed.
	 * 返回观测到的最大电压。
	 */
	public final double getMaxVoltage() {
		return maxVoltage;
	}

	/**
	 * Sets maximum voltage observed.
	 * 设置观测到的最大电压。
	 */
	public final void setMaxVoltage(double maxVoltage) {
		this.maxVoltage = maxVoltage;
	}

	/**
	 * Returns label string.
	 * 返回标签字符串。
	 */
	public final String getLabel() {
		return label;
	}

	/**
	 * Sets label string.
	 * 设置标签字符串。
	 */
	public final void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Returns firmware version.
	 * 返回固件版本。
	 */
	public final String getFirmwareVersion() {
		return firmwareVersion;
	}

	/**
	 * Sets firmware version.
	 * 设置固件版本。
	 */
	public final void setFirmwareVersion(String firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
	}

	/**
	 * Returns counters container.
	 * 返回计数器容器。
	 */
	public final Counters getCounters() {
		return counters;
	}

	/**
	 * Creates a new counters container.
	 * 创建新的计数器容器。
	 */
	public final void createCounters() {
		// Each call replaces the container, so earlier counts are discarded. getCounters returns
		// null until this has been called once.
		counters = new Counters();
	}

	/**
	 * Counters aggregate container.
	 * 计数器聚合容器。
	 */
	public final class Counters {
		private int pulses;
		private int retries;
		private int resets;
		private int errors;

		/**
		 * Returns pulses count.
		 * 返回脉冲计数。
		 */
		public final int getPulses() {
			return pulses;
		}

		/**
		 * Sets pulses count.
		 * 设置脉冲计数。
		 */
		public final void setPulses(int pulses) {
			this.pulses = pulses;
		}

		/**
		 * Returns retry count.
		 * 返回重试计数。
		 */
		public final int getRetries() {
			return retries;
		}

		/**
		 * Sets retry count.
		 * 设置重试计数。
		 */
		public final void setRetries(int retries) {
			this.retries = retries;
		}

		/**
		 * Returns reset count.
		 * 返回重置计数。
		 */
		public final int getResets() {
			return resets;
		}

		/**
		 * Sets reset count.
		 * 设置重置计数。
		 */
		public final void setResets(int resets) {
			this.resets = resets;
		}

		/**
		 * Returns error count.
		 * 返回错误计数。
		 */
		public final int getErrors() {
			return errors;
		}

		/**
		 * Sets error count.
		 * 设置错误计数。
		 */
		public final void setErrors(int errors) {
			this.errors = errors;
		}
	}

	/**
	 * Returns fuel history log.
	 * 返回燃油历史记录。
	 */
	public final LinkedList<Float> getFuelHistory() {
		// The live list is returned. Entries a caller adds directly are not checked against the
		// 100-entry cap.
		return fuelHistory;
	}

	/**
	 * Adds fuel history entry.
	 * 添加燃油历史条目。
	 */
	public final void addFuelSample(float fuel) {
		// When the list already holds 100 entries, the oldest is dropped before the new one is
		// added. The size therefore never exceeds 100, and the 101st sample pushes out the first.
		if (fuelHistory.size() >= 100) {
			// On a LinkedList, remove() takes the head, the same as removeFirst() in the other
			// history methods.
			fuelHistory.remove();
		}
		fuelHistory.add(fuel);
	}

	/**
	 * Returns climate history log.
	 * 返回气候历史记录。
	 */
	public final LinkedList<Float> getTempHistory() {
		return tempHistory;
	}

	/**
	 * Adds climate history entry.
	 * 添加气候历史条目。
	 */
	public final void addTempSample(float temp) {
		// The cap keeps at most 100 entries, dropping the oldest at the head first.
		if (tempHistory.size() >= 100) {
			tempHistory.remove();
		}
		tempHistory.add(temp);
	}

	/**
	 * Returns voltage history log.
	 * 返回电压历史记录。
	 */
	public final LinkedList<Float> getVoltageHistory() {
		return voltageHistory;
	}

	/**
	 * Adds voltage history entry.
	 * 添加电压历史条目。
	 */
	public final void addVoltageSample(float volts) {
		// The cap keeps at most 100 entries, dropping the oldest at the head first.
		if (voltageHistory.size() >= 100) {
			voltageHistory.removeFirst();
		}
		voltageHistory.add(volts);
	}

	/**
	 * Returns yaw rate.
	 * 返回偏航角速率。
	 */
	public final float getYawRate() {
		return yawRate;
	}

	/**
	 * Sets yaw rate.
	 * 设置偏航角速率。
	 */
	public final void setYawRate(float yawRate) {
		this.yawRate = yawRate;
	}

	/**
	 * Returns pitch angle.
	 * 返回俯仰角。
	 */
	public final float getPitch() {
		return pitch;
	}

	/**
	 * Sets pitch angle.
	 * 设置俯仰角。
	 */
	public final void setPitch(float pitch) {
		this.pitch = pitch;
	}

	/**
	 * Returns roll angle.
	 * 返回横滚角。
	 */
	public final float getRoll() {
		return roll;
	}

	/**
	 * Sets roll angle.
	 * 设置横滚角。
	 */
	public final void setRoll(float roll) {
		this.roll = roll;
	}

	/**
	 * Returns pitch rate.
	 * 返回俯仰角速率。
	 */
	public final float getPitchRate() {
		return pitchRate;
	}

	/**
	 * Sets pitch rate.
	 * 设置俯仰角速率。
	 */
	public final void setPitchRate(float pitchRate) {
		this.pitchRate = pitchRate;
	}

	/**
	 * Returns roll rate.
	 * 返回横滚角速率。
	 */
	public final float getRollRate() {
		return rollRate;
	}

	/**
	 * Sets roll rate.
	 * 设置横滚角速率。
	 */
	public final void setRollRate(float rollRate) {
		this.rollRate = rollRate;
	}

	/**
	 * Returns yaw angle.
	 * 返回偏航角。
	 */
	public final float getYawAngle() {
		return yawAngle;
	}

	/**
	 * Sets yaw angle.
	 * 设置偏航角。
	 */
	public final void setYawAngle(float yawAngle) {
		this.yawAngle = yawAngle;
	}

	/**
	 * Returns acceleration X axis.
	 * 返回加速度 X 轴。
	 */
	public final float getAccelX() {
		return accelX;
	}

	/**
	 * Sets acceleration X axis.
	 * 设置加速度 X 轴。
	 */
	public final void setAccelX(float ax) {
		this.accelX = ax;
	}

	/**
	 * Returns acceleration Y axis.
	 * 返回加速度 Y 轴。
	 */
	public final float getAccelY() {
		return accelY;
	}

	/**
	 * Sets acceleration Y axis.
	 * 设置加速度 Y 轴。
	 */
	public final void setAccelY(float ay) {
		this.accelY = ay;
	}

	/**
	 * Returns acceleration Z axis.
	 * 返回加速度 Z 轴。
	 */
	public final float getAccelZ() {
		return accelZ;
	}

	/**
	 * Sets acceleration Z axis.
	 * 设置加速度 Z 轴。
	 */
	public final void setAccelZ(float az) {
		this.accelZ = az;
	}

	/**
	 * Returns magnetometer X axis.
	 * 返回磁力计 X 轴。
	 */
	public final float getMagX() {
		return magX;
	}

	/**
	 * Sets magnetometer X axis.
	 * 设置磁力计 X 轴。
	 */
	public final void setMagX(float mag) {
		this.magX = mag;
	}

	/**
	 * Returns magnetometer Y axis.
	 * 返回磁力计 Y 轴。
	 */
	public final float getMagY() {
		return magY;
	}

	/**
	 * Sets magnetometer Y axis.
	 * 设置磁力计 Y 轴。
	 */
	public final void setMagY(float mag) {
		this.magY = mag;
	}

	/**
	 * Returns magnetometer Z axis.
	 * 返回磁力计 Z 轴。
	 */
	public final float getMagZ() {
		return magZ;
	}

	/**
	 * Sets magnetometer Z axis.
	 * 设置磁力计 Z 轴。
	 */
	public final void setMagZ(float mag) {
		this.magZ = mag;
	}

	/**
	 * Returns tilt X angle.
	 * 返回倾斜 X 角。
	 */
	public final float getTiltX() {
		return tiltX;
	}

	/**
	 * Sets tilt X angle.
	 * 设置倾斜 X 角。
	 */
	public final void setTiltX(float tiltX) {
		this.tiltX = tiltX;
	}

	/**
	 * Returns tilt Y angle.
	 * 返回倾斜 Y 角。
	 */
	public final float getTiltY() {
		return tiltY;
	}

	/**
	 * Sets tilt Y angle.
	 * 设置倾斜 Y 角。
	 */
	public final void setTiltY(float tiltY) {
		this.tiltY = tiltY;
	}

	/**
	 * Returns tilt Z angle.
	 * 返回倾斜 Z 角。
	 */
	public final float getTiltZ() {
		return tiltZ;
	}

	/**
	 * Sets tilt Z angle.
	 * 设置倾斜 Z 角。
	 */
	public final void setTiltZ(float tiltZ) {
		this.tiltZ = tiltZ;
	}

	/**
	 * Returns combined tilt angle.
	 * 返回综合倾斜角。
	 */
	public final float getTiltAngle() {
		return tiltAngle;
	}

	/**
	 * Sets combined tilt angle.
	 * 设置综合倾斜角。
	 */
	public final void setTiltAngle(float tiltAngle) {
		this.tiltAngle = tiltAngle;
	}

	/**
	 * Returns current history log.
	 * 返回电流历史记录。
	 */
	public final LinkedList<Float> getCurrentHistory() {
		return currentHistory;
	}

	/**
	 * Adds current history entry.
	 * 添加电流历史条目。
	 */
	public final void addCurrentSample(float amps) {
		// The cap keeps at most 100 entries, dropping the oldest at the head first.
		if (currentHistory.size() >= 100) {
			currentHistory.removeFirst();
		}
		currentHistory.add(amps);
	}

	/**
	 * Returns power history log.
	 * 返回功率历史记录。
	 */
	public final LinkedList<Float> getPowerHistory() {
		return powerHistory;
	}

	/**
	 * Adds power history entry.
	 * 添加功率历史条目。
	 */
	public final void addPowerSample(float watts) {
		// The cap keeps at most 100 entries, dropping the oldest at the head first.
		if (powerHistory.size() >= 100) {
			powerHistory.removeFirst();
		}
		powerHistory.add(watts);
	}

	/**
	 * Returns range history log.
	 * 返回续航历史记录。
	 */
	public final LinkedList<Float> getRangeHistory() {
		return rangeHistory;
	}

	/**
	 * Adds range history entry.
	 * 添加续航历史条目。
	 */
	public final void addRangeSample(float rangeKm) {
		// The cap keeps at most 100 entries, dropping the oldest at the head first.
		if (rangeHistory.size() >= 100) {
			rangeHistory.removeFirst();
		}
		rangeHistory.add(rangeKm);
	}

	/**
	 * Returns pressure history log.
	 * 返回压力历史记录。
	 */
	public final LinkedList<Float> getPressureHistory() {
		// No method in this class adds to this list. Entries only appear through the returned live
		// reference.
		return pressureHistory;
	}

	/**
	 * Returns overall vibration amplitude.
	 * 返回综合振动幅值。
	 */
	public final float getVibration() {
		return vibration;
	}

	/**
	 * Sets overall vibration amplitude.
	 * 设置综合振动幅值。
	 */
	public final void setVibration(float vibration) {
		this.vibration = vibration;
	}

	/**
	 * Returns humidity history log.
	 * 返回湿度历史记录。
	 */
	public final LinkedList<Float> getHumidityHistory() {
		return humidityHistory;
	}

	/**
	 * Adds humidity history entry.
	 * 添加湿度历史条目。
	 */
	public final void addHumiditySample(float humidity) {
		// The cap keeps at most 100 entries, dropping the oldest at the head first.
		if (humidityHistory.size() >= 100) {
			humidityHistory.removeFirst();
		}
		humidityHistory.add(humidity);
	}

	/**
	 * Returns altitude history log.
	 * 返回高度历史记录。
	 */
	public final LinkedList<Float> getAltitudeHistory() {
		return altitudeHistory;
	}

	/**
	 * Adds altitude history entry.
	 * 添加高度历史条目。
	 */
	public final void addAltitudeSample(float altitude) {
		// The cap keeps at most 100 entries, dropping the oldest at the head first.
		if (altitudeHistory.size() >= 100) {
			altitudeHistory.removeFirst();
		}
		altitudeHistory.add(altitude);
	}

	/**
	 * Returns operation mode.
	 * 返回运行模式。
	 */
	public final int getMode() {
		return mode;
	}

	/**
	 * Sets operation mode.
	 * 设置运行模式。
	 */
	public final void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Returns ambient light level.
	 * 返回环境光强。
	 */
	public final float getAmbientLight() {
		return ambientLight;
	}

	/**
	 * Sets ambient light level.
	 * 设置环境光强。
	 */
	public final void setAmbientLight(float ambientLight) {
		this.ambientLight = ambientLight;
	}

	/**
	 * Returns speed history log.
	 * 返回速度历史记录。
	 */
	public final LinkedList<Double> getSpeedHistory() {
		// The live list is returned, not a copy, so callers see later additions and can change the
		// contents.
		return speedHistory;
	}

	/**
	 * Adds recent speed entry, trimming to last 100 samples.
	 * 添加最近速度记录，并裁剪到最后 100 条。
	 *
	 * @param speedKmh sample speed / 速度采样
	 */
	public final void addSpeedHistory(double speedKmh) {
		// Checking before adding keeps the list at exactly 100 once full. Each new sample evicts
		// exactly one old one.
		if (speedHistory.size() >= 100) {
			speedHistory.removeFirst();
		}
		speedHistory.add(speedKmh);
	}

	/**
	 * Returns RPM history log.
	 * 返回转速历史记录。
	 */
	public final LinkedList<Float> getRpmHistory() {
		return rpmHistory;
	}

	/**
	 * Adds RPM history entry.
	 * 添加转速历史条目。
	 */
	public final void addRpmSample(float rpm) {
		// The cap keeps at most 100 entries, dropping the oldest at the head first.
		if (rpmHistory.size() >= 100) {
			rpmHistory.removeFirst();
		}
		rpmHistory.add(rpm);
	}

	/**
	 * Returns battery temperature.
	 * 返回电池温度。
	 */
	public final float getTemperature() {
		return temperature;
	}

	/**
	 * Sets battery temperature.
	 * 设置电池温度。
	 */
	public final void setTemperature(float temperature) {
		this.temperature = temperature;
	}

	/**
	 * Returns regenerative charging power.
	 * 返回能量回收充电功率。
	 */
	public final float getRegenPower() {
		return regenPower;
	}

	/**
	 * Sets regenerative charging power.
	 * 设置能量回收充电功率。
	 */
	public final void setRegenPower(float regenPower) {
		this.regenPower = regenPower;
	}

	/**
	 * Returns battery voltage.
	 * 返回电池电压。
	 */
	public final float getBatteryVoltage() {
		return batteryVoltage;
	}

	/**
	 * Sets battery voltage.
	 * 设置电池电压。
	 */
	public final void setBatteryVoltage(float batteryVoltage) {
		this.batteryVoltage = batteryVoltage;
	}

	/**
	 * Returns current power draw.
	 * 返回当前功率。
	 */
	public final float getPowerDraw() {
		return powerDraw;
	}

	/**
	 * Sets current power draw.
	 * 设置当前功率。
	 */
	public final void setPowerDraw(float powerDraw) {
		this.powerDraw = powerDraw;
	}

	/**
	 * Returns number of gears.
	 * 返回档位数量。
	 */
	public final int getGearCount() {
		return gearCount;
	}

	/**
	 * Sets number of gears.
	 * 设置档位数量。
	 */
	public final void setGearCount(int gearCount) {
		this.gearCount = gearCount;
	}

	/**
	 * Returns fuel level.
	 * 返回油量水平。
	 */
	public final float getFuelLevel() {
		return fuelLevel;
	}

	/**
	 * Sets fuel level.
	 * 设置油量水平。
	 */
	public final void setFuelLevel(float fuelLevel) {
		this.fuelLevel = fuelLevel;
	}

	/**
	 * Returns fuel consumption rate.
	 * 返回燃油消耗速率。
	 */
	public final float getFuelRate() {
		return fuelRate;
	}

	/**
	 * Sets fuel consumption rate.
	 * 设置燃油消耗速率。
	 */
	public final void setFuelRate(float fuelRate) {
		this.fuelRate = fuelRate;
	}

	/**
	 * Returns RPM value.
	 * 返回转速值。
	 */
	public final int getRpm() {
		return rpm;
	}

	/**
	 * Sets RPM value.
	 * 设置转速值。
	 */
	public final void setRpm(int rpm) {
		this.rpm = rpm;
	}

	/**
	 * Returns current drawn from battery.
	 * 返回电池电流。
	 */
	public final float getBatteryCurrent() {
		return batteryCurrent;
	}

	/**
	 * Sets current drawn from battery.
	 * 设置电池电流。
	 */
	public final void setBatteryCurrent(float batteryCurrent) {
		this.batteryCurrent = batteryCurrent;
	}

	/**
	 * Returns oil pressure.
	 * 返回油压。
	 */
	public final float getOilPressure() {
		return oilPressure;
	}

	/**
	 * Sets oil pressure.
	 * 设置油压。
	 */
	public final void setOilPressure(float oilPressure) {
		this.oilPressure = oilPressure;
	}

	/**
	 * Returns estimated range.
	 * 返回预估续航。
	 */
	public final double getRange() {
		return range;
	}

	/**
	 * Sets estimated range.
	 * 设置预估续航。
	 */
	public final void setRange(double range) {
		this.range = range;
	}

	/**
	 * Returns odometer reading.
	 * 返回里程表读数。
	 */
	public final int getOdometer() {
		return odometer;
	}

	/**
	 * Sets odometer reading.
	 * 设置里程表读数。
	 */
	public final void setOdometer(int odometer) {
		this.odometer = odometer;
	}

	/**
	 * Returns coolant temperature.
	 * 返回冷却液温度。
	 */
	public final float getCoolantTemp() {
		return coolantTemp;
	}

	/**
	 * Sets coolant temperature.
	 * 设置冷却液温度。
	 */
	public final void setCoolantTemp(float coolantTemp) {
		this.coolantTemp = coolantTemp;
	}

	/**
	 * Returns intake air temperature.
	 * 返回进气温度。
	 */
	public final float getIntakeTemp() {
		return intakeTemp;
	}

	/**
	 * Sets intake air temperature.
	 * 设置进气温度。
	 */
	public final void setIntakeTemp(float intakeTemp) {
		this.intakeTemp = intakeTemp;
	}

	/**
	 * Returns numerator/denominator scaled to one decimal place.
	 * 返回将分子/分母缩放至一位小数的结果。
	 */
	public static float divideOrZero(float numer, double denom) {
		// A zero denominator yields 0.0 instead of an infinite or NaN quotient.
		return denom != 0.0D ? new BigDecimal(numer / denom).setScale(1, 4).floatValue() : 0.0F;
	}

	/**
	 * Returns numerator/denominator scaled to one decimal place when yaw rate and roll are both non-zero.
	 * 当偏航角速率与横滚角均非零时，返回分子/分母缩放至一位小数的结果。
	 */
	public final float ratioIfReady(float numer, float denom) {
		// The guard tests the yawRate and roll fields, not the arguments. While either field is
		// 0.0, the result is 0.0 whatever numer and denom are.
		return yawRate != 0.0F && roll != 0.0F && denom != 0.0F ? new BigDecimal(numer / denom).setScale(1, 4).floatValue() : 0.0F;
	}

	/**
	 * Returns average speed accumulated since last reset.
	 * 返回自重置以来的平均速度。
	 */
	public final float getAverageSpeed() {
		// With no accumulated readings this returns 0.0 instead of dividing by zero.
		return speedCount != 0 ? speedAccum / speedCount : 0.0F;
	}

	/**
	 * Accumulates a speed reading unless it is zero.
	 * 除零值外，累积速度读数。
	 */
	public final void accumulateSpeed(float value) {
		// Zero readings are skipped, so stopped periods do not pull the average down. For example,
		// readings 0, 20 and 40 give speedAccum 60, speedCount 2 and an average of 30.
		if (value != 0.0F) {
			speedAccum += value;
			speedCount += 1;
		}
	}

	/**
	 * Clears accumulated speed values.
	 * 清除累计的速度值。
	 */
	public final void resetSpeedSamples() {
		// This pair is independent of resetTrip. Both must be called to clear both kinds of speed
		// average.
		speedAccum = 0.0F;
		speedCount = 0;
	}

	/**
	 * Returns trip duration.
	 * 返回行程耗时。
	 */
	public final double getTripDuration() {
		return tripDuration;
	}

	/**
	 * Sets trip duration.
	 * 设置行程耗时。
	 */
	public final void setTripDuration(double tripDuration) {
		// resetTrip sets this back to 0.0.
		this.tripDuration = tripDuration;
	}

	// ---- Account and server fields. The server/DB names map onto the fields above as
	// CarDataStore stores them: sn=carName, bleName=serialNumber, bleAddress=label,
	// carType=modelName, userCarId/carId=color, car name=sku, carTypeName=tag,
	// connectType=plate, isLock=owner, warningType=region, userId=language, lockRange=unit,
	// isRangeLock=dealer, mileageRanking=note, weekMileageRanking=lockCode,
	// isCarOwner=bindCode, batteryType=pairingKey, speedMax=batteryLevel. ----
	private String uuid;
	private String carImage;
	private String monthMileageRanking;
	private String softwareVersion;
	private String hardwareVersion;
	private int angle;
	private int anglez;
	private int sensitivity;
	private int gpsState;
	private int lightState;
	private int waitTime;
	private int toggleState;
	private int gear;
	private int highestTemperature;
	private float motorTemp;
	private int maxMotorTemp;
	private int maxBoardTemp;
	private float yawAngleRaw;
	private int threshold0;
	private int threshold20;
	private int threshold40;
	private int threshold60;
	private int threshold80;
	private int thresholdMin;
	private int firstPowerValue;
	private int secondPowerValue;
	private int thirdPowerValue;
	private int fourthPowerValue;
	private int fifthPowerValue;
	private int firstTemperatureValue;
	private int secondTemperatureValue;
	private int firstAccelerationValue;
	private int secondAccelerationValue;
	private int torqueValue;
	private LinkedList<Float> motorTempHistory = new LinkedList<Float>();
	private LinkedList<Float> boardTempHistory = new LinkedList<Float>();

	public final String getSn() {
		return carName;
	}

	public final void setSn(String sn) {
		carName = sn;
	}

	/** The key the car's password is stored under: its SN. */
	public final String getDeviceId() {
		return carName;
	}

	public final String getBleName() {
		return serialNumber;
	}

	public final void setBleName(String bleName) {
		serialNumber = bleName;
	}

	public final String getBleAddress() {
		return label;
	}

	public final void setBleAddress(String bleAddress) {
		label = bleAddress;
	}

	public final String getDeviceAddress() {
		return label;
	}

	public final String getCarType() {
		return modelName;
	}

	public final void setCarType(String carType) {
		modelName = carType;
	}

	public final String getUserCarId() {
		return color;
	}

	public final void setUserCarId(String userCarId) {
		color = userCarId;
	}

	public final String getCarId() {
		return color;
	}

	public final void setCarId(String carId) {
		color = carId;
	}

	public final String getId() {
		return color;
	}

	public final String getCarTypeName() {
		return tag;
	}

	public final void setCarTypeName(String carTypeName) {
		tag = carTypeName;
	}

	public final String getConnectType() {
		return plate;
	}

	public final void setConnectType(String connectType) {
		plate = connectType;
	}

	public final String getIsLock() {
		return owner;
	}

	public final void setIsLock(String isLock) {
		owner = isLock;
	}

	/** The server's lock flag ("1" locked), as the lock request answers it. */
	public final void setLockState(String isLock) {
		owner = isLock;
	}

	/** The lock state the car reports. */
	public final LockState getLockState() {
		return sensorState == CarStatus.lock ? LockState.lock : LockState.unlock;
	}

	public final String getWarningType() {
		return region;
	}

	public final void setWarningType(String warningType) {
		region = warningType;
	}

	public final String getUserId() {
		return language;
	}

	public final void setUserId(String userId) {
		language = userId;
	}

	public final String getLockRange() {
		return unit;
	}

	public final void setLockRange(String lockRange) {
		unit = lockRange;
	}

	public final void setFenceRange(String lockRange) {
		unit = lockRange;
	}

	public final void setFenceArea(String lockRange) {
		unit = lockRange;
	}

	public final String getIsRangeLock() {
		return dealer;
	}

	public final void setIsRangeLock(String isRangeLock) {
		dealer = isRangeLock;
	}

	public final void setFenceEnabled(String isRangeLock) {
		dealer = isRangeLock;
	}

	public final void setFenceState(String isRangeLock) {
		dealer = isRangeLock;
	}

	public final String getMileageRanking() {
		return note;
	}

	public final void setMileageRanking(String mileageRanking) {
		note = mileageRanking;
	}

	public final String getWeekMileageRanking() {
		return lockCode;
	}

	public final void setWeekMileageRanking(String weekMileageRanking) {
		lockCode = weekMileageRanking;
	}

	public final String getMonthMileageRanking() {
		return monthMileageRanking;
	}

	public final void setMonthMileageRanking(String monthMileageRanking) {
		this.monthMileageRanking = monthMileageRanking;
	}

	public final String getIsCarOwner() {
		return bindCode;
	}

	public final void setIsCarOwner(String isCarOwner) {
		bindCode = isCarOwner;
	}

	public final String getOwnerFlag() {
		return bindCode;
	}

	public final String getIsOwner() {
		return bindCode;
	}

	public final String getBatteryType() {
		return pairingKey;
	}

	public final void setBatteryType(String batteryType) {
		pairingKey = batteryType;
	}

	public final int getSpeedMax() {
		return batteryLevel;
	}

	public final void setSpeedMax(int speedMax) {
		batteryLevel = speedMax;
	}

	public final int getMaxSpeed() {
		return batteryLevel;
	}

	public final void setMaxSpeed(int speedMax) {
		batteryLevel = speedMax;
	}

	public final String getUuid() {
		return uuid;
	}

	public final void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public final String getCarImage() {
		return carImage;
	}

	public final void setCarImage(String carImage) {
		this.carImage = carImage;
	}

	/** The car's type code, sent with light data. */
	public final String getCarInfo() {
		return modelName;
	}

	// ---- Car state read over Bluetooth. ----
	public final CarStatus getState() {
		return sensorState;
	}

	public final CarStatus getCarStatus() {
		return sensorState;
	}

	public final void disconnect() {
		connected = false;
	}

	public final void resetStatistics() {
		resetTrip();
		resetSpeedSamples();
	}

	public final void initCounters() {
		createCounters();
	}

	public final void setTotalMileage(float totalMileage) {
		distance = totalMileage;
	}

	public final double getTripMileage() {
		return travelled;
	}

	public final void setTripMileage(double tripMileage) {
		travelled = tripMileage;
	}

	public final String getSoftwareVersion() {
		return softwareVersion;
	}

	public final void setSoftwareVersion(String softwareVersion) {
		this.softwareVersion = softwareVersion;
	}

	public final String getHardwareVersion() {
		return hardwareVersion;
	}

	public final void setHardwareVersion(String hardwareVersion) {
		this.hardwareVersion = hardwareVersion;
	}

	public final int getAngle() {
		return angle;
	}

	public final void setAngle(int angle) {
		this.angle = angle;
	}

	public final int getAnglez() {
		return anglez;
	}

	public final void setAnglez(int anglez) {
		this.anglez = anglez;
	}

	public final int getSensitivity() {
		return sensitivity;
	}

	public final void setSensitivity(int sensitivity) {
		this.sensitivity = sensitivity;
	}

	public final int getGpsState() {
		return gpsState;
	}

	public final void setGpsState(int gpsState) {
		this.gpsState = gpsState;
	}

	public final int getLightState() {
		return lightState;
	}

	public final void setLightState(int lightState) {
		this.lightState = lightState;
	}

	public final int getWaitTime() {
		return waitTime;
	}

	public final void setWaitTime(int waitTime) {
		this.waitTime = waitTime;
	}

	public final int getToggleState() {
		return toggleState;
	}

	public final void setToggleState(int toggleState) {
		this.toggleState = toggleState;
	}

	public final int getGear() {
		return gear;
	}

	public final void setGear(int gear) {
		this.gear = gear;
	}

	public final int getHighestTemperature() {
		return highestTemperature;
	}

	public final void setHighestTemperature(int highestTemperature) {
		this.highestTemperature = highestTemperature;
	}

	public final float getMotorTemp() {
		return motorTemp;
	}

	public final void setMotorTemp(float motorTemp) {
		this.motorTemp = motorTemp;
	}

	public final int getMaxMotorTemp() {
		return maxMotorTemp;
	}

	public final void setMaxMotorTemp(int maxMotorTemp) {
		this.maxMotorTemp = maxMotorTemp;
	}

	public final int getMaxBoardTemp() {
		return maxBoardTemp;
	}

	public final void setMaxBoardTemp(int maxBoardTemp) {
		this.maxBoardTemp = maxBoardTemp;
	}

	public final LinkedList<Float> getMotorTempHistory() {
		return motorTempHistory;
	}

	/** Adds a motor temperature sample (at most 100 kept) and raises the maximum. */
	public final void addMotorTempSample(float temp) {
		if (motorTempHistory.size() >= 100) {
			motorTempHistory.remove();
		}
		motorTempHistory.add(temp);
		if (temp > maxMotorTemp) {
			maxMotorTemp = (int) temp;
		}
	}

	public final LinkedList<Float> getBoardTempHistory() {
		return boardTempHistory;
	}

	/** Adds a board temperature sample (at most 100 kept) and raises the maximum. */
	public final void addBoardTempSample(float temp) {
		if (boardTempHistory.size() >= 100) {
			boardTempHistory.remove();
		}
		boardTempHistory.add(temp);
		if (temp > maxBoardTemp) {
			maxBoardTemp = (int) temp;
		}
	}

	/** Length of the vector (x, y). */
	public final float computeMagnitude(float x, float y) {
		return (float) Math.sqrt(x * x + y * y);
	}

	public final float getYawAngleRaw() {
		return yawAngleRaw;
	}

	public final void setYawAngleRaw(float yawAngleRaw) {
		this.yawAngleRaw = yawAngleRaw;
	}

	public final int getThreshold0() {
		return threshold0;
	}

	public final int getThreshold20() {
		return threshold20;
	}

	public final int getThreshold40() {
		return threshold40;
	}

	public final int getThreshold60() {
		return threshold60;
	}

	public final int getThreshold80() {
		return threshold80;
	}

	public final int getThresholdMin() {
		return thresholdMin;
	}

	public final int getFirstPowerValue() {
		return firstPowerValue;
	}

	public final void setFirstPowerValue(int value) {
		firstPowerValue = value;
	}

	public final int getSecondPowerValue() {
		return secondPowerValue;
	}

	public final void setSecondPowerValue(int value) {
		secondPowerValue = value;
	}

	public final int getThirdPowerValue() {
		return thirdPowerValue;
	}

	public final void setThirdPowerValue(int value) {
		thirdPowerValue = value;
	}

	public final int getFourthPowerValue() {
		return fourthPowerValue;
	}

	public final void setFourthPowerValue(int value) {
		fourthPowerValue = value;
	}

	public final int getFifthPowerValue() {
		return fifthPowerValue;
	}

	public final void setFifthPowerValue(int value) {
		fifthPowerValue = value;
	}

	public final int getFirstTemperatureValue() {
		return firstTemperatureValue;
	}

	public final void setFirstTemperatureValue(int value) {
		firstTemperatureValue = value;
	}

	public final int getSecondTemperatureValue() {
		return secondTemperatureValue;
	}

	public final void setSecondTemperatureValue(int value) {
		secondTemperatureValue = value;
	}

	public final int getFirstAccelerationValue() {
		return firstAccelerationValue;
	}

	public final void setFirstAccelerationValue(int value) {
		firstAccelerationValue = value;
	}

	public final int getSecondAccelerationValue() {
		return secondAccelerationValue;
	}

	public final void setSecondAccelerationValue(int value) {
		secondAccelerationValue = value;
	}

	public final int getTorqueValue() {
		return torqueValue;
	}

	public final void setTorqueValue(int value) {
		torqueValue = value;
	}

	// ---- Battery pack details (AboutSCV_D1 reads them back through getLapCount, getLapTime,
	// getLapIndex, getVehicleId, getBrand, getModel and getVin). ----
	public final void setDesignCapacity(int designCapacity) {
		lapCount = designCapacity;
	}

	public final void setCycleCount(int cycleCount) {
		lapTime = cycleCount;
	}

	public final void setRemainCapacity(int remainCapacity) {
		lapIndex = remainCapacity;
	}

	public final void setBatterySn(String batterySn) {
		vehicleId = batterySn;
	}

	public final void setMinTemperature(int minTemperature) {
		brand = minTemperature;
	}

	public final void setMaxTemperature(int maxTemperature) {
		model = maxTemperature;
	}

	public final void setBatteryState(String batteryState) {
		vin = batteryState;
	}

}
