/*
 * Exercises CommandFactory's MQTT commands with no broker. roundTrip parses the JSON a command
 * would publish and lets MqttDevice.answer build the reply from this test's MqttDevice.State. It
 * then hands that reply to MqttClient.onMessage as if it came on the user topic of
 * CameraStatus.UID. onMessage returns the event it built, and every EventBus post is also
 * collected, so a test can confirm that the returned event was posted. Because the State is a
 * field, commands within one test see each other's effects, such as a preset added and then
 * listed.
 */
package com.raldatro.lib_mqtt.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.bean.camera_switch.TimePeriodShutdownResponseEvent;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.bean.preset_position.AddPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.screen_flipping.ScreenFilppingEvent;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.belvirex.qiaoanzhilian.start.FreshSetupRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.device.MqttDevice;

/**
 * Device commands over MQTT: the JSON a command sends, and the device's answer turned into the
 * event the screens subscribe to.
 */
@RunWith(FreshSetupRunner.class)
@Config(application = Application.class)
public class CommandFactoryTest {

    /**
     * Subscribing to Object records every event posted on the default bus while registered, not
     * only command responses.
     */
    private final List<Object> events = new ArrayList<>();
    /**
     * JUnit makes a new instance for each test method, so each test starts with a new State and
     * settings do not carry over.
     */
    private final MqttDevice.State device = new MqttDevice.State();

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        // roundTrip reads this UID both for the device's answer and for the reply topic.
        CameraStatus.UID = "AAAABBBBCCCCDDDDEEEE";
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering stops this instance from collecting posts made by later tests on the
        // shared default bus.
        EventBus.getDefault().unregister(this);
    }

    /** What a command publishes is answered by the device stand-in and parsed back. */
    private Object roundTrip(Executor command) {
        // getSendCmdData is the payload a command publishes; parsing it here makes a malformed
        // payload fail the test at once.
        JsonObject request = JsonParser.parseString(command.getSendCmdData()).getAsJsonObject();
        JsonObject answer = MqttDevice.answer(device, CameraStatus.UID, request);
        // Replies are fed in on qaiot/mqtt/user/ plus the UID; the echo checks below use another
        // topic and get null back.
        return MqttClient.getInstance().onMessage("qaiot/mqtt/user/" + CameraStatus.UID, answer.toString());
    }

    @Test
    public void addPresetSendsNameAndLensAndPostsTheNewPresetId() {
        JsonObject sent = JsonParser.parseString(CommandFactory.addPresetPosition("door").getSendCmdData()).getAsJsonObject();
        // The request itself is checked before any answer: its number, the given name, and a
        // mot_index key whose value is not checked.
        assertEquals(66485, sent.get("cmd").getAsInt());
        assertEquals("door", sent.get("name").getAsString());
        assertTrue("the command's JSON carries the lens index", sent.has("mot_index"));

        Object event = roundTrip(CommandFactory.addPresetPosition("door"));
        assertTrue(event instanceof AddPresetPositionResponseEvent);
        // The first preset added to a new State gets id 1, and the list fetched next holds exactly
        // that one entry.
        assertEquals(1, ((AddPresetPositionResponseEvent) event).getCoordinateID());
        assertTrue(events.contains(event));

        GetPresetPositionResponseEvent list = (GetPresetPositionResponseEvent) roundTrip(CommandFactory.getPresetPosition());
        assertEquals(1, list.getPtz_coordinate().size());
        assertEquals("door", list.getPtz_coordinate().get(0).getName());
    }

    @Test
    public void aSettingThatWasSetIsReadBackAndOwnRequestsAreIgnored() {
        // the camera switch answers 66721, its state is read back under 66725: the numbers the screens check
        assertEquals(66721, ((ScreenFilppingEvent) roundTrip(CommandFactory.setVideoOnOff(1))).getCmd());
        // setVideoOnOff(1) stored enable 1 in the State, so the read returns it, with status 0.
        TimePeriodShutdownResponseEvent read = (TimePeriodShutdownResponseEvent) roundTrip(CommandFactory.getVideoOnOffStatus());
        assertEquals(66725, read.getCmd());
        assertEquals(0, read.getStatus());
        assertEquals(1, read.getVideo_on_off_enable());
        // Turning the switch off through the same State changes what the next read returns.
        roundTrip(CommandFactory.setVideoOnOff(0));
        read = (TimePeriodShutdownResponseEvent) roundTrip(CommandFactory.getVideoOnOffStatus());
        assertEquals(0, read.getVideo_on_off_enable());

        // the app hears its own command topic echoed: no event for a request
        assertNull(MqttClient.getInstance().onMessage("qaiot/mqtt/x", CommandFactory.requestPower().getSendCmdData()));
        // Text that is not JSON also yields null instead of an exception.
        assertNull(MqttClient.getInstance().onMessage("qaiot/mqtt/x", "not json"));
    }

    /** NAS and light answers come back under the numbers, and as the events, that their screens check. */
    @Test
    public void nasAndLightAnswersReachTheirScreensChecks() {
        // Each answer is cast to the event class its screen expects, so a wrong class fails with
        // ClassCastException before the number is compared. Adding a NAS share answers as a
        // FirstCommandResponseEvent, while modify, delete and clear history share
        // FifthCommandResponseEvents.
        assertEquals(66498, ((com.raldatro.lib_mqtt.bean.first_command.FirstCommandResponseEvent)
                roundTrip(CommandFactory.addNASList("share", "user", "pwd", "127.0.0.1"))).getCmd());
        assertEquals(66500, ((FifthCommandResponseEvents) roundTrip(CommandFactory.modifyNasStorage("share", "user", "pwd"))).getCmd());
        assertEquals(66501, ((FifthCommandResponseEvents) roundTrip(CommandFactory.deleteNasStorage("share"))).getCmd());
        assertEquals(66509, ((FifthCommandResponseEvents) roundTrip(CommandFactory.clearNasHistoryVideo())).getCmd());
        assertEquals(66532, ((com.raldatro.lib_mqtt.bean.light_intensity.LightIntensityEvent)
                roundTrip(CommandFactory.setLightIntensity(1, 50))).getCmd());
        // An empty JsonObject is passed, so only the command number and event class are tested,
        // not any period data.
        assertEquals(66452, ((com.raldatro.lib_mqtt.bean.light.NewLightTimePeriodSetResponseEvent)
                roundTrip(CommandFactory.getLightTimePeriod(new JsonObject()))).getCmd());
    }
}
