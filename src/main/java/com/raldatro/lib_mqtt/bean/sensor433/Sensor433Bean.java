/*
 * Identifies one 433 sensor by a name and an int id; the id reads 0 and the name reads null until
 * they are set.
 */
package com.raldatro.lib_mqtt.bean.sensor433;

public class Sensor433Bean {
    private String name;
    private int sensorID;

    public String getName() {
        return name;
    }

    public int getSensorID() {
        return sensorID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSensorID(int sensorID) {
        this.sensorID = sensorID;
    }


}
