/*
 * Mutable record of one vehicle's identity and readings, all held as strings and reached through
 * plain accessors. The three constructors leave fields in different states, so callers must expect
 * either "" or null depending on which one built the object.
 */
package aima.myapplication.com.carbaobiao.model;

public class VehicleStatus {
    /**
     * Sets every field to "", so no getter on an instance built this way returns null.
     */
    public VehicleStatus(){
        this.id = "";
        this.label = "";
        this.vin = "";
        this.mileage = "";
        this.location = "";
        this.plate = "";
        this.owner = "";
        this.model = "";
        this.color = "";
        this.voltage = "";
        this.temperature = "";
        this.fuel = "";
        this.battery = "";
        this.power = "";
        this.speed = "";
    }

    /**
     * Sets only id and vin, both to the same value. For example, "A1" makes getId and getVin
     * return "A1", while every other getter returns null.
     */
    public VehicleStatus(String id){
        this.id = id;
        this.vin = id;
    }

    /**
     * Compares the key exactly and case-sensitively against four names and sets only the matching
     * reading. For example, ("speed", "30") sets speed alone, while "Speed" or any other key sets
     * nothing and leaves every field null. A null key throws NullPointerException at key.equals.
     */
    public VehicleStatus(String key, String value){
            if (key.equals("color")){
                setColor(value);
            }else if (key.equals("battery")){
                setBattery(value);
            }else if (key.equals("power")){
                setPower(value);
            }else if (key.equals("speed")){
                setSpeed(value);
            }
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    /**
     * Readings fields, declared between the accessors. They start as "" only when the no-argument
     * constructor is used.
     */
    private String  voltage;
    private String  temperature;
    private String  fuel;
    private String  battery;
    private String  power;
    private String  speed;

    public String getTemperature() {
        return temperature;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    /**
     * Identity fields. They start as "" only when the no-argument constructor is used, and are
     * otherwise null unless set.
     */
    private String id;
    private String label;
    private String vin;
    private String mileage;
    private String location;
    private String plate;
    private String owner;
    private String model;
    private String color;

    public String getFuel() {
        return fuel;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getColor() {
        return color;
    }

    public void setFuel(String fuel) {
        this.fuel = fuel;
    }

    public String getModel() {
        return model;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getMileage() {
        return mileage;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVin() {
        return vin;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getPlate() {
        return plate;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getOwner() {
        return owner;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getLocation() {
        return location;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getId() {
        return id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLabel() {
        return label;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
