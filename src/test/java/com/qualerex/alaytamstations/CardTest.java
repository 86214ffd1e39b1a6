/*
 * Checks the card dialog opened from the home menu. With a signed-in account saved, it must show
 * the account's name and card number and a QR image that decodes back to that number. The bitmap
 * is read pixel by pixel and decoded with ZXing's QRCodeReader, so the test proves the encoded
 * content and not just that an image is there.
 */
package com.qualerex.alaytamstations;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.qualerex.alaytamstations.activity.HomeActivity;
import com.qualerex.alaytamstations.dialogs.Card;
import com.qualerex.alaytamstations.helpers.SharedPreferenceHelper;
import com.qualerex.alaytamstations.model.LoginUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardTest {

    @Before
    public void setUp() throws Exception {
        TestEnvironment.start();
    }

    @Test
    public void theCardShowsTheHolderTheNumberAndTheNumbersQrCode() throws Exception {
        LoginUser user = new LoginUser();
        user.accountId = "1";
        user.accountName = "Rami Haddad";
        user.accountCardNumber = "6035000000000001";
        // statusID "1" keeps the account out of the unverified state, which uses "2".
        user.statusID = "1";
        SharedPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(user);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // The card is opened through the activity's options menu item, as a user would open it.
        shadowOf(home).clickMenuItem(R.id.card);
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card instanceof Card);
        assertEquals("Rami Haddad", ((TextView) card.findViewById(R.id.card_holder_name)).getText().toString());
        assertEquals("6035000000000001", ((TextView) card.findViewById(R.id.card_number)).getText().toString());

        final ImageView qr = card.findViewById(R.id.qr_code_image);
        // The image can arrive after the dialog shows, so the test waits until the ImageView holds
        // a bitmap.
        TestEnvironment.idleUntil(() -> qr.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int side = bitmap.getWidth();
        // Width and height must match because the pixel array and the luminance source below are
        // sized side by side.
        assertEquals(side, bitmap.getHeight());
        int[] pixels = new int[side * side];
        bitmap.getPixels(pixels, 0, side, 0, 0, side, side);
        assertEquals("6035000000000001", new QRCodeReader().decode(new BinaryBitmap(
                new HybridBinarizer(new RGBLuminanceSource(side, side, pixels)))).getText());
    }
}
