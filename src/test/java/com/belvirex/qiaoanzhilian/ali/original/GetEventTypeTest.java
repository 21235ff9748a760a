package com.belvirex.qiaoanzhilian.ali.original;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.enums.EventType;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.belvirex.qiaoanzhilian.start.FreshSetupRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Choosing an event type in the playback filter: the device is asked for that type's bit, and
 * the filter button shows the type's icon; an unknown type asks for nothing and clears the button.
 */
@RunWith(FreshSetupRunner.class)
@Config(application = Application.class)
public class GetEventTypeTest {

    @Test
    public void filterAsksForTheTypeBitAndShowsItsIcon() {
        Application app = RuntimeEnvironment.getApplication();
        ImageView icon = new ImageView(app);
        View iconBg = new View(app);

        assertEquals(1 << 8, GetEventType.getDEC(EventType.SOUND_DETECTION.getCode()));
        GetEventType.setFilterData(icon, iconBg, EventType.PERSON_DETECTION.getCode());
        assertEquals(R.drawable.icon_event_type_people_person, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertNotNull(iconBg.getBackground());

        assertEquals(-1, GetEventType.getDEC(31));
        GetEventType.setFilterData(icon, iconBg, 31);
        assertNull(icon.getDrawable());
        assertNull(iconBg.getBackground());
    }
}
