/*
 * Holds a snapshot of device details that Gson maps to snake_case JSON keys through
 * @SerializedName. Values are gathered in the nested Builder, whose chained setters fill some of
 * the fields. build() hands the builder to the private constructor, which copies each field
 * through the builder's static getters. Fields with no builder setter keep their Java defaults
 * (null, 0 or false) at build time; of these, free memory, the low-memory flag and memory size can
 * still be set on the built object.
 */
package ir.tapsell.plus;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo2 {
    @SerializedName("arch")
    private String arch;
    /**
     * Gson writes each field under the annotation's key, so renaming a Java field leaves the JSON
     * unchanged, while editing an annotation value changes the wire format.
     */
    @SerializedName("battery_level")
    private float batteryLevel;
    @SerializedName("boot_time")
    private String bootTime;
    @SerializedName("brand")
    private String brand;
    @SerializedName("charging")
    private boolean charging;
    /**
     * Storage and memory sizes are longs, so values above the int range are kept without overflow;
     * the unit is whatever the caller supplies.
     */
    @SerializedName("external_free_storage")
    private long externalFreeStorage;
    @SerializedName("external_storage_size")
    private long externalStorageSize;
    @SerializedName("family")
    private String family;
    @SerializedName("free_memory")
    private long freeMemory;
    @SerializedName("free_storage")
    private long freeStorage;
    @SerializedName("low_memory")
    private boolean lowMemory;
    @SerializedName("manufacturer")
    private String manufacturer;
    @SerializedName("memory_size")
    private long memorySize;
    @SerializedName("model")
    private String model;
    @SerializedName("model_id")
    private String modelId;
    @SerializedName("name")
    private String name;
    @SerializedName("online")
    private boolean online;
    @SerializedName("orientation")
    private String orientation;
    /**
     * Density is a float and dpi an int, and both are stored exactly as given, with no conversion
     * between them.
     */
    @SerializedName("screen_density")
    private float screenDensity;
    @SerializedName("screen_dpi")
    private int screenDpi;
    @SerializedName("screen_resolution")
    private String screenResolution;
    @SerializedName("simulator")
    private boolean simulator;
    @SerializedName("storage_size")
    private long storageSize;
    @SerializedName("timezone")
    private String timezone;
    @SerializedName("usable_memory")
    private long usableMemory;

    /**
     * A mutable collector whose setters return this so calls can chain; build can be called more
     * than once, and each call snapshots the builder's values at that moment.
     */
    public static class Builder {
        /**
         * Several of these fields, such as arch, bootTime and family, have no setter here, so
         * within this class they stay at their defaults.
         */
        private String arch;
        private float batteryLevel;
        private String bootTime;
        private String brand;
        private boolean charging;
        private long externalFreeStorage;
        private long externalStorageSize;
        private String family;
        private long freeMemory;
        private long freeStorage;
        private boolean lowMemory;
        private String manufacturer;
        private long memorySize;
        private String model;
        private String modelId;
        private String name;
        private boolean online;
        private String orientation;
        private float screenDensity;
        private int screenDpi;
        private String screenResolution;
        private boolean simulator;
        private long storageSize;
        private String timezone;
        private long usableMemory;

        public DeviceInfo2 build() {
            return new DeviceInfo2(this);
        }

        /**
         * These static accessors take the builder as an argument, and the outer constructor reads
         * every builder field through them.
         */
        public static String getArch(Builder builder) {
            return builder.arch;
        }

        public static float getBatteryLevel(Builder builder) {
            return builder.batteryLevel;
        }

        public static String getBootTime(Builder builder) {
            return builder.bootTime;
        }

        public static String getBrand(Builder builder) {
            return builder.brand;
        }

        public static long getExternalFreeStorage(Builder builder) {
            return builder.externalFreeStorage;
        }

        public static long getExternalStorageSize(Builder builder) {
            return builder.externalStorageSize;
        }

        public static String getFamily(Builder builder) {
            return builder.family;
        }

        public static long getFreeMemory(Builder builder) {
            return builder.freeMemory;
        }

        public static long getFreeStorage(Builder builder) {
            return builder.freeStorage;
        }

        public static String getManufacturer(Builder builder) {
            return builder.manufacturer;
        }

        public static long getMemorySize(Builder builder) {
            return builder.memorySize;
        }

        public static String getModel(Builder builder) {
            return builder.model;
        }

        public static String getModelId(Builder builder) {
            return builder.modelId;
        }

        public static String getName(Builder builder) {
            return builder.name;
        }

        public static String getOrientation(Builder builder) {
            return builder.orientation;
        }

        public static float getScreenDensity(Builder builder) {
            return builder.screenDensity;
        }

        public static int getScreenDpi(Builder builder) {
            return builder.screenDpi;
        }

        public static String getScreenResolution(Builder builder) {
            return builder.screenResolution;
        }

        public static long getStorageSize(Builder builder) {
            return builder.storageSize;
        }

        public static String getTimezone(Builder builder) {
            return builder.timezone;
        }

        public static long getUsableMemory(Builder builder) {
            return builder.usableMemory;
        }

        public static boolean isCharging(Builder builder) {
            return builder.charging;
        }

        public static boolean isLowMemory(Builder builder) {
            return builder.lowMemory;
        }

        public static boolean isOnline(Builder builder) {
            return builder.online;
        }

        public static boolean isSimulator(Builder builder) {
            return builder.simulator;
        }

        /**
         * No range check is done; any float, including a negative one, is stored.
         */
        public Builder setBatteryLevel(float batteryLevel) {
            this.batteryLevel = batteryLevel;
            return this;
        }

        public Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public Builder setCharging(boolean charging) {
            this.charging = charging;
            return this;
        }

        public Builder setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }

        public Builder setModel(String model) {
            this.model = model;
            return this;
        }

        public Builder setModelId(String modelId) {
            this.modelId = modelId;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setOnline(boolean online) {
            this.online = online;
            return this;
        }

        public Builder setOrientation(String orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setScreenDensity(float screenDensity) {
            this.screenDensity = screenDensity;
            return this;
        }

        public Builder setScreenDpi(int screenDpi) {
            this.screenDpi = screenDpi;
            return this;
        }

        public Builder setSimulator(boolean simulator) {
            this.simulator = simulator;
            return this;
        }

        public Builder setTimezone(String timezone) {
            this.timezone = timezone;
            return this;
        }
    }

    /**
     * Copies the values instead of keeping a reference to the builder, so later setter calls on
     * the same builder do not change this instance.
     */
    private DeviceInfo2(Builder builder) {
        this.name = Builder.getName(builder);
        this.family = Builder.getFamily(builder);
        this.model = Builder.getModel(builder);
        this.modelId = Builder.getModelId(builder);
        this.arch = Builder.getArch(builder);
        this.batteryLevel = Builder.getBatteryLevel(builder);
        this.orientation = Builder.getOrientation(builder);
        this.manufacturer = Builder.getManufacturer(builder);
        this.brand = Builder.getBrand(builder);
        this.screenResolution = Builder.getScreenResolution(builder);
        this.screenDensity = Builder.getScreenDensity(builder);
        this.screenDpi = Builder.getScreenDpi(builder);
        this.online = Builder.isOnline(builder);
        this.charging = Builder.isCharging(builder);
        this.lowMemory = Builder.isLowMemory(builder);
        this.simulator = Builder.isSimulator(builder);
        this.memorySize = Builder.getMemorySize(builder);
        this.freeMemory = Builder.getFreeMemory(builder);
        this.usableMemory = Builder.getUsableMemory(builder);
        this.storageSize = Builder.getStorageSize(builder);
        this.freeStorage = Builder.getFreeStorage(builder);
        this.externalStorageSize = Builder.getExternalStorageSize(builder);
        this.externalFreeStorage = Builder.getExternalFreeStorage(builder);
        this.bootTime = Builder.getBootTime(builder);
        this.timezone = Builder.getTimezone(builder);
    }

    /**
     * These three setters are the only way to change a built object, and they are also the only
     * way to fill the memory fields, because the builder has no setters for them.
     */
    public void setFreeMemory(long freeMemory) {
        this.freeMemory = freeMemory;
    }

    public void setLowMemory(boolean lowMemory) {
        this.lowMemory = lowMemory;
    }

    public void setMemorySize(long memorySize) {
        this.memorySize = memorySize;
    }
}
