/*
 * Tests the data-binding base class through a hand-written binding. mapBindings finds the root,
 * the view tagged "binding_1" and a view by id. The binding registers itself on the root. An
 * ObservableField drives the text view through rebinds that run when the main looper is idled.
 * After unbind, later changes to the field no longer reach the view.
 */
package androidx.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.belvirex.qiaoanzhilian.start.FreshSetupRunner;
import org.robolectric.annotation.Config;

@RunWith(FreshSetupRunner.class)
@Config(application = android.app.Application.class)
public class ViewDataBindingTest {

    /** Shaped like a generated binding: slot 0 root, slot 1 tagged text, slot 2 found by id. */
    static class TitleBinding extends ViewDataBinding {
        /**
         * Maps view id 42 to binding slot 2, so mapBindings puts the icon into bindings[2] of the
         * 3 slots.
         */
        static final SparseIntArray sViewsWithIds = new SparseIntArray();
        static {
            sViewsWithIds.put(42, 2);
        }
        final TextView title;
        final View icon;
        ObservableField<String> text;
        /**
         * Starts with every bit set until the constructor's invalidateAll sets it to 2.
         */
        long dirty = -1;

        TitleBinding(View root) {
            this(root, mapBindings(null, root, 3, null, sViewsWithIds));
        }

        private TitleBinding(View root, Object[] bindings) {
            // The 1 is the count of observable fields this binding may register, matching the
            // single slot 0 used by setText.
            super((Object) null, root, 1);
            title = (TextView) bindings[1];
            icon = (View) bindings[2];
            ((View) bindings[0]).setTag(null);
            title.setTag(null);
            // Stores this binding on the root, which is what DataBindingUtil.getBinding returns in
            // the test.
            setRootTag(root);
            invalidateAll();
        }

        void setText(ObservableField<String> field) {
            // Registering in slot 0 makes each change of the field call onFieldChange with id 0.
            updateRegistration(0, field);
            text = field;
            dirty |= 1;
            requestRebind();
        }

        @Override public void invalidateAll() { dirty = 2; requestRebind(); }
        @Override public boolean hasPendingBindings() { return dirty != 0; }
        @Override public boolean setVariable(int id, Object value) { return false; }
        /**
         * Returning true tells the base class the change matters, so it schedules a rebind.
         */
        @Override protected boolean onFieldChange(int id, Object object, int fieldId) { dirty |= 1; return true; }
        @Override protected void executeBindings() {
            // Clears dirty before setting the text, so hasPendingBindings is false once the pass
            // has run.
            dirty = 0;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(title, text == null ? null : text.get());
        }
    }

    @Test
    public void mapsTaggedViewsAndRebindsOnFieldChange() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout root = new LinearLayout(context);
        root.setTag("layout/title_0");
        FrameLayout box = new FrameLayout(context);
        TextView title = new TextView(context);
        title.setTag("binding_1");
        View icon = new View(context);
        icon.setId(42);
        box.addView(title);
        box.addView(icon);
        root.addView(box);

        TitleBinding binding = new TitleBinding(root);
        assertSame(title, binding.title);
        assertSame(icon, binding.icon);
        assertSame(binding, DataBindingUtil.getBinding(root));

        ObservableField<String> field = new ObservableField<>("Front door");
        binding.setText(field);
        // Rebinds are scheduled, not run at once. Idling the main looper runs executeBindings
        // before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Front door", title.getText().toString());

        field.set("Garage");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Garage", title.getText().toString());

        // unbind drops the field registration, so "Back yard" leaves the title at "Garage".
        binding.unbind();
        field.set("Back yard");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Garage", title.getText().toString());
    }
}
