package app.openid;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpenIdHelperTest {

    @Test
    public void withoutADeviceIdServiceThereIsNoOpenId() {
        assertFalse(OpenIdHelper.checkSupported());
        assertNull(OpenIdHelper.getOpenId(RuntimeEnvironment.getApplication()));
    }
}
