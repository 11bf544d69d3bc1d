/*
 * Drives the login screen. A click on the login button sends the trimmed station code and login
 * name, the password as typed and the stored language code through LoginViewModel, whose LiveData
 * hands a Resource back to onLoginResult on the main thread. An error result only writes its
 * message into tvWaining. Otherwise the result must also pass isValidParams before the login is
 * stored in AppEnvironment, the credentials go to KeyProvider and HomeActivity replaces this
 * screen. LoginLanguageFragment calls updateLocalizedTexts, and the server dialog leads to
 * showVersion, once onCreate has run.
 */
package com.oblevel.queqhospitalsolution.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.oblevel.queqhospitalsolution.BaseActivity;
import com.oblevel.queqhospitalsolution.InputValidatorKt;
import com.oblevel.queqhospitalsolution.R;
import com.oblevel.queqhospitalsolution.ViewIds;
import com.oblevel.queqhospitalsolution.auth.KeyProvider;
import com.oblevel.queqhospitalsolution.data.model.Login;
import com.oblevel.queqhospitalsolution.data.model.RequestLogin;
import com.oblevel.queqhospitalsolution.dialog.SelectServerDialog;
import com.oblevel.queqhospitalsolution.storage.prefs.AppEnvironment;
import com.oblevel.queqhospitalsolution.ui.login.LoginDataSource;
import com.oblevel.queqhospitalsolution.viewmodel.LoginViewModel;
import com.oblevel.queqhospitalsolution.viewmodel.Resource;

import butterknife.ButterKnife;
import kotlin.Unit;

/**
 * Launcher: a station logs in with its station code, login name and password. On success the login
 * and user name are stored, the credentials are kept with KeyProvider and the home screen opens.
 */
public class LoginActivity extends BaseActivity {
    ImageView ivLogo;
    Button btnLogin;
    Button btLogout;
    EditText edtLoginName;
    EditText edtPassword;
    EditText edtStationCode;
    ProgressBar pgLoading;
    ImageView imvConnectionStatus;
    TextView tvVersion;
    /**
     * Shows both the server's error message and the parameter error, and is cleared at the start
     * of every attempt.
     */
    TextView tvWaining;
    RelativeLayout constraintLayout;

    /**
     * Obtained through ViewModelProvider with this activity as owner, so it outlives a
     * configuration change, and LiveData gives its latest value to the observer registered in the
     * new onCreate.
     */
    private LoginViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // LoginDataSource builds its service on each login call from the stored server type, so a
        // server chosen with the logo long press applies to the next attempt without a new data
        // source.
        LoginViewModel.LoginViewModelFactory factory = new LoginViewModel.LoginViewModelFactory(getApplication(), new LoginDataSource());
        viewModel = new ViewModelProvider(this, factory).get(LoginViewModel.class);
        // With this activity as lifecycle owner, results arrive only while the screen is at least
        // started, and the observer is dropped on destroy.
        viewModel.getLoginLiveData().observe(this, this::onLoginResult);

        btnLogin.setOnClickListener(v -> login());
        // The picker goes into fl_lang on the back stack, so the back key or the fragment's own
        // popBackStack removes it again.
        findViewById(ViewIds.btnlang).setOnClickListener(v -> getSupportFragmentManager().beginTransaction()
                .replace(ViewIds.fl_lang, new LoginLanguageFragment())
                .addToBackStack(null)
                .commit());
        // A long press on the logo chooses the server; the version line names it.
        ivLogo.setOnLongClickListener(v -> {
            // The chosen server argument is not used; showVersion rebuilds the line from
            // getEnvironmentName, and Unit.INSTANCE is the return value the Kotlin callback type
            // needs.
            new SelectServerDialog(this, server -> {
                showVersion();
                return Unit.INSTANCE;
            }).show();
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        });
        showVersion();
        updateLocalizedTexts();
    }

    /**
     * Gives the environment name, two spaces, then the version name; if the package lookup fails,
     * only the name is shown.
     */
    private void showVersion() {
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tvVersion.setText(getEnvironmentName() + "  " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            tvVersion.setText(getEnvironmentName());
        }
    }

    /**
     * The spinner is shown before the request, and onLoginResult hides it on both outcomes. The
     * station code and login name are trimmed, but the password is not, so leading or trailing
     * spaces are part of it.
     */
    private void login() {
        tvWaining.setText("");
        pgLoading.setVisibility(View.VISIBLE);
        viewModel.login(new RequestLogin(edtStationCode.getText().toString().trim(), edtLoginName.getText().toString().trim(),
                edtPassword.getText().toString(), AppEnvironment.INSTANCE.getLanguageCode()));
    }

    /**
     * Any result that is not a Resource.Error is read as a Resource.Success.
     */
    private void onLoginResult(Resource<Login> result) {
        pgLoading.setVisibility(View.GONE);
        if (result instanceof Resource.Error) {
            tvWaining.setText(((Resource.Error<Login>) result).getMessage());
            return;
        }
        Login login = ((Resource.Success<Login>) result).getValue();
        // A login whose parameter string fails isValidParams, for example "queue_format:A000",
        // stores nothing, so the previously stored login and user name stay as they were.
        if (!InputValidatorKt.isValidParams(login.getParameter())) {
            tvWaining.setText(getString(R.string.text_error_parameter));
            return;
        }
        // The name and password are read again from the fields when the result arrives, trimmed as
        // in login, so they match what was sent only if the fields were not edited while waiting.
        String loginName = edtLoginName.getText().toString().trim();
        // AppEnvironment is filled before HomeActivity starts, so the home screen reads the new
        // login.
        AppEnvironment.INSTANCE.setUserLogin(login);
        AppEnvironment.INSTANCE.setUsername(loginName);
        // HomeMenuTest expects a user_auth.txt file in the app's files directory after this step;
        // signing out removes it.
        new KeyProvider().writeAuth(loginName, edtPassword.getText().toString(), edtStationCode.getText().toString().trim(),
                login.getZone_links(), login.getUser_token(), this);
        startActivity(new Intent(this, HomeActivity.class));
        // Finishing takes this screen off the back stack, so the back key on the home screen does
        // not return here.
        finish();
    }

    /**
     * Relabels the screen in the stored language.
     */
    public void updateLocalizedTexts() {
        // LanguageFragment stores its choice only in lang.txt; a stored language wins, as on the home screen.
        updateLanguage();
        ((Button) findViewById(ViewIds.btnlang)).setText(AppEnvironment.INSTANCE.getLanguageName());
        // These strings are fetched after updateLanguage, so they pick up the language it applies.
        btnLogin.setText(getString(R.string.text_login));
        edtStationCode.setHint(getString(R.string.text_station_code));
        edtLoginName.setHint(getString(R.string.text_login_name));
        edtPassword.setHint(getString(R.string.text_password));
    }
}
