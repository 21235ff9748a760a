package com.belvirex.qiaoanzhilian.start;

import java.io.IOException;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;
import standin.cloud.CloudServer;
import standin.device.DeviceAccess;

/**
 * Starts, once per test JVM, the stand-ins the program talks to on this machine: the cloud
 * stand-in on 127.0.0.1:18600 (where the app's default settings point), the Moquette MQTT
 * broker on 127.0.0.1:1883 and, over TLS, on 8883 (the MQTT address the cloud hands out), the
 * stand-in cameras that answer on it, and the 4G camera on sale, switched on.
 */
public final class StandIns {

    public static final int MQTT_PORT = 1883;
    public static final int MQTT_TLS_PORT = 8883;
    /** A system property, shared by the Robolectric sandboxes of one JVM. */
    private static final String STARTED = "standins.started";

    private static CloudServer cloud;
    private static Server broker;
    /** Kept for the JVM's life, with its broker connection. */
    private static Object devices;

    private StandIns() {
    }

    /**
     * The device part's stand-in cameras on the broker (standin.device.MqttDevice, answering every
     * device), once that class is in the build.
     */
    private static void startDevices() {
        try {
            Class<?> c = Class.forName("standin.device.MqttDevice");
            devices = c.getConstructor(String.class, String[].class)
                    .newInstance("tcp://127.0.0.1:" + MQTT_PORT, new String[0]);
            // what the devices answer reaches the cloud, as their reports do
            java.util.function.BiConsumer<String, com.google.gson.JsonObject> reports = cloud::deviceReport;
            c.getField("reports").set(null, reports);
        } catch (ClassNotFoundException e) {
            System.out.println("stand-in devices not yet in the build");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized CloudServer start() throws IOException {
        if (cloud != null) {
            return cloud;
        }
        while (cloud == null) {
            try {
                cloud = CloudServer.start(CloudServer.PORT);
            } catch (BindException e) {
                // already started in this JVM by another Robolectric sandbox (another copy of this class)
                if (Boolean.getBoolean(STARTED)) {
                    return null;
                }
                // another test run on this machine holds the ports: wait until it ends
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException interrupted) {
                    throw new IOException(interrupted);
                }
            }
        }
        System.setProperty(STARTED, "true");
        broker = new Server();
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(MQTT_PORT));
        p.setProperty("allow_anonymous", "true");
        // the app speaks MQTT over TLS (HttpDomainPath.MQTT_SCHEME) and trusts its asset mqtt/ca_1.crt
        p.setProperty("ssl_port", String.valueOf(MQTT_TLS_PORT));
        p.setProperty("ssl_provider", "JDK");
        p.setProperty("jks_path", "stubs/standin/broker/broker.jks");
        p.setProperty("key_store_password", "standin");
        p.setProperty("key_manager_password", "standin");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("data_path", Files.createTempDirectory("moquette").toString());
        broker.startServer(new MemoryConfig(p));
        // what the cloud pushes to an account goes out on its broker
        cloud.mqtt = (topic, message) -> broker.internalPublish(MqttMessageBuilders.publish().topicName(topic)
                .qos(MqttQoS.AT_LEAST_ONCE).retained(false)
                .payload(Unpooled.copiedBuffer(message, StandardCharsets.UTF_8)).build(), "standin-cloud");
        startDevices();
        // the 4G camera on sale, switched on: it reports its access over its own 4G
        DeviceAccess.powerOn("STANDIN111A4GCAM0007");
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            broker.stopServer();
            cloud.stop();
        }));
        return cloud;
    }

    /** The cloud stand-in's state, held by the copy of this class the runner started (outside the sandbox). */
    public static Object cloudState() throws ReflectiveOperationException {
        Class<?> c = Class.forName(StandIns.class.getName(), true, ClassLoader.getSystemClassLoader());
        java.lang.reflect.Field f = c.getDeclaredField("cloud");
        f.setAccessible(true);
        Object started = f.get(null);
        return started.getClass().getMethod("state").invoke(started);
    }
}
