/*
 * Robolectric tests that check the generated resource table against the packaged resources.
 * Reflection walks every nested class of R and checks that each field maps back to a resource
 * named package:type/field. It then loads that resource through the API matching its type. load
 * chooses the API by the nested class's simple name, so a resource type without a case fails the
 * test.
 */
package com.mintegral.msdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest
{
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    @Test
    public void everyIdResolvesToTheResourceOfItsNameAndLoads() throws Exception
    {
        int count = 0;
        for (Class<?> type : R.class.getDeclaredClasses())
        {
            for (Field field : type.getFields())
            {
                // getInt(null) reads the value with no instance, which works only because R fields
                // are static ints.
                int id = field.getInt(null);
                String name = field.getName();
                assertEquals("com.mintegral.msdk:" + type.getSimpleName() + "/" + name, res.getResourceName(id));
                load(type.getSimpleName(), name, id);
                count++;
            }
        }
        // Pinning the total catches resources that were added or dropped without notice, so 235
        // must change whenever the table does.
        assertEquals(235, count);
    }

    @Test
    public void anIdThatRDoesNotHoldIsRefused()
    {
        // The id just after R.id.linescroll belongs to no resource, so looking up its name must
        // throw.
        assertThrows(Resources.NotFoundException.class, () -> res.getResourceName(R.id.linescroll + 1));
    }

    private void load(String type, String name, int id) throws Exception
    {
        switch (type)
        {
            case "anim":
                assertNotNull(AnimationUtils.loadAnimation(context, id));
                break;
            case "color":
                res.getColor(id, null);
                break;
            case "dimen":
                res.getDimension(id);
                break;
            case "drawable":
                // Every drawable must be a ColorDrawable, or the cast throws; its color must be
                // transparent.
                assertEquals(Color.TRANSPARENT, ((ColorDrawable) res.getDrawable(id, null)).getColor());
                break;
            case "id":
                // Ids have nothing to load, so the name check is their whole test.
                break;
            case "layout":
                assertNotNull(LayoutInflater.from(context).inflate(id, null));
                break;
            case "string":
                assertNotNull(res.getString(id));
                break;
            case "style":
                Resources.Theme theme = res.newTheme();
                theme.applyStyle(id, true);
                TypedArray translucent = theme.obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent});
                // Only styles whose name contains "transparent" may set windowIsTranslucent; an
                // unset attribute reads as false, and the name labels any failure.
                assertEquals(name, name.contains("transparent"), translucent.getBoolean(0, false));
                translucent.recycle();
                break;
            case "xml":
                XmlResourceParser parser = res.getXml(id);
                parser.next(); // START_DOCUMENT
                // nextTag skips whitespace to the root element, which must be "paths".
                parser.nextTag();
                assertEquals("paths", parser.getName());
                break;
            default:
                fail("no load call for type " + type);
        }
    }
}
