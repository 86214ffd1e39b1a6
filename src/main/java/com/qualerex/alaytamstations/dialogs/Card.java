package com.qualerex.alaytamstations.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerex.alaytamstations.R;
import com.qualerex.alaytamstations.helpers.SharedPreferenceHelper;
import com.qualerex.alaytamstations.threading.GenerateQrCode;

/**
 * The loyalty card: the stored card holder's name, the card number and the number as a QR code to
 * show at the station. The code is made in the background and appears when it is ready.
 */
public class Card extends Dialog {

    @BindView(R.id.card_holder_name)
    TextView mHolderName;
    @BindView(R.id.card_number)
    TextView mCardNumber;
    @BindView(R.id.qr_code_image)
    ImageView qrImage;

    private final Activity activity;

    public Card(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_card);
        ButterKnife.bind(this);

        SharedPreferenceHelper sharedPreferenceHelper = SharedPreferenceHelper.getInstance(activity);
        String cardNumber = sharedPreferenceHelper.getAccountCardNumber();
        mHolderName.setText(sharedPreferenceHelper.getAccountName());
        mCardNumber.setText(cardNumber);
        // GenerateQrCode measures the screen through the activity.
        new GenerateQrCode(activity, cardNumber, qrImage).execute();
    }
}
