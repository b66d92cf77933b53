package com.evberen.hotwheat.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evberen.hotwheat.R;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/** Every view binding in the build inflates its layout under the app theme and finds all its views. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Fresco's pipeline needs libraries that aren't on the class path here (bolts, the native loader);
        // a drawee view only asks for a controller builder when an image is set, which no layout does
        SimpleDraweeView.initialize(() -> null);
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));

        Set<String> names = new TreeSet<>();
        for (String pkg : new String[]{"com.evberen.hotwheat.databinding", "com.tencent.tim.databinding"}) {
            // the package is also a folder of the test classes, so every folder of it is read
            for (URL dir : Collections.list(getClass().getClassLoader().getResources(pkg.replace('.', '/')))) {
                String[] files = "file".equals(dir.getProtocol()) ? new File(dir.toURI()).list() : null;
                if (files == null) continue;
                for (String f : files) {
                    if (f.endsWith("Binding.class")) names.add(pkg + "." + f.substring(0, f.length() - 6));
                }
            }
        }
        assertTrue("no binding classes found", !names.isEmpty());

        List<String> failures = new ArrayList<>();
        for (String name : names) {
            Class<?> cls = Class.forName(name);
            try {
                try {
                    cls.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                } catch (NoSuchMethodException merge) {
                    // a <merge> layout's binding only inflates into a parent
                    Method m = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                    m.invoke(null, inflater, new FrameLayout(inflater.getContext()));
                }
            } catch (Throwable e) {
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                failures.add(cls.getSimpleName() + ": " + cause);
            }
        }
        assertTrue(failures.size() + " of " + names.size() + " bindings fail:\n" + String.join("\n", failures),
                failures.isEmpty());
    }
}
