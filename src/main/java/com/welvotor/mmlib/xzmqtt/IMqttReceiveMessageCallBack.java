/*
 * Receives each decoded text message that arrives over the MQTT connection.
 */
package com.welvotor.mmlib.xzmqtt;

public interface IMqttReceiveMessageCallBack {
    void receiveMessage(String message);
}
