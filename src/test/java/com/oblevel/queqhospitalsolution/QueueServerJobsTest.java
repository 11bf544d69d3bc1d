package com.oblevel.queqhospitalsolution;

import static com.oblevel.queqhospitalsolution.support.QueueServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.oblevel.queqhospitalsolution.data.model.Login;
import com.oblevel.queqhospitalsolution.data.model.QRCodeResponse;
import com.oblevel.queqhospitalsolution.data.model.QueueInfo;
import com.oblevel.queqhospitalsolution.data.model.RequestLogin;
import com.oblevel.queqhospitalsolution.data.model.TextNumberRequest;
import com.oblevel.queqhospitalsolution.data.network.ApiService;
import com.oblevel.queqhospitalsolution.data.network.ApiServiceBuilder;
import com.oblevel.queqhospitalsolution.di.module.ApiConfig;
import com.oblevel.queqhospitalsolution.storage.prefs.AppEnvironment;
import com.oblevel.queqhospitalsolution.support.QueueServer;
import com.oblevel.queqhospitalsolution.ui.login.LoginDataSource;
import com.oblevel.queqhospitalsolution.ui.repository.QueueRepository;
import com.oblevel.queqhospitalsolution.viewmodel.LoginViewModel;
import com.oblevel.queqhospitalsolution.viewmodel.QrCodeViewModel;
import com.oblevel.queqhospitalsolution.viewmodel.Resource;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Logging in and looking queues up through the view models, Retrofit and the queue server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QueueServerJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        QueueServer.start();
    }

    private static Resource<Login> login(String station, String name, String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginViewModel viewModel = new LoginViewModel.LoginViewModelFactory(app, new LoginDataSource()).create(LoginViewModel.class);
        viewModel.login(new RequestLogin(station, name, password, "th"));
        return await(viewModel.getLoginLiveData());
    }

    private static Resource<QRCodeResponse> lookUp(String token, TextNumberRequest request) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiService service = new ApiServiceBuilder<>(ApiConfig.INSTANCE.getBaseUrl(), ApiService.class).getService();
        QrCodeViewModel viewModel = new QrCodeViewModel.QrCodeViewModelFactory(app, app, new QueueRepository(token, service))
                .create(QrCodeViewModel.class);
        viewModel.requestQrCode(request);
        return await(viewModel.getQrCodeLiveData());
    }

    private static String loggedInToken() throws Exception {
        Login login = ((Resource.Success<Login>) login("ST001", "nurse01", "pass01")).getValue();
        AppEnvironment.INSTANCE.setUserLogin(login);
        return login.getUser_token();
    }

    @Test
    public void goodLoginGivesTheStationsLogin() throws Exception {
        Resource<Login> result = login("ST001", "nurse01", "pass01");
        assertTrue(result instanceof Resource.Success);
        Login login = ((Resource.Success<Login>) result).getValue();
        assertEquals("0000", login.getReturnCode());
        assertEquals("Outpatient", login.getStation_name());
        assertFalse(login.getUser_token().isEmpty());
        assertTrue(InputValidatorKt.isValidParams(login.getParameter()));
    }

    @Test
    public void wrongPasswordGivesTheServersMessage() throws Exception {
        Resource<Login> result = login("ST001", "nurse01", "wrong");
        assertEquals("Wrong password", ((Resource.Error<Login>) result).getMessage());
    }

    @Test
    public void authenUrlFollowsTheStoredServerType() throws Exception {
        AppEnvironment.INSTANCE.setServerType(18);
        assertEquals("https://api6-uat.clinic.example/Hospital20_V2/Authen/", ApiConfig.INSTANCE.getAuthenUrl());
        assertTrue(login("ST002", "kiosk02", "pass02") instanceof Resource.Success);
        AppEnvironment.INSTANCE.setServerType(36);
        assertEquals("https://api6-sit.clinic.example/ClinicHospital20_V2/Authen/", ApiConfig.INSTANCE.getAuthenUrl());
        AppEnvironment.INSTANCE.setServerType(5);
        assertEquals("https://api6.clinic.example/Hospital20_V2/Authen/", ApiConfig.INSTANCE.getAuthenUrl());
    }

    @Test
    public void queueFoundByNumberWithTheStationsItPassed() throws Exception {
        String token = loggedInToken();
        QRCodeResponse response = ((Resource.Success<QRCodeResponse>) lookUp(token, new TextNumberRequest("A012", "th", ""))).getValue();
        assertEquals(3, response.getQueue_info_list().size());
        QueueInfo queue = response.getQueue_info_list().get(0);
        assertEquals("A 012", queue.getQueueNumberText());
        assertEquals(Integer.valueOf(4), queue.getQueueWaiting());
        assertEquals("Screening", response.getQueue_info_list().get(2).getStationName());
    }

    @Test
    public void queueFoundByQrId() throws Exception {
        String token = loggedInToken();
        QRCodeResponse response = ((Resource.Success<QRCodeResponse>) lookUp(token, new TextNumberRequest("", "th", "QX1002"))).getValue();
        assertEquals("B 101", response.getQueue_info_list().get(0).getQueueNumberText());
    }

    @Test
    public void unknownNumberAndBadTokenEndInErrors() throws Exception {
        String token = loggedInToken();
        assertEquals("Queue number not found",
                ((Resource.Error<QRCodeResponse>) lookUp(token, new TextNumberRequest("Z999", "th", ""))).getMessage());
        assertEquals("token invalid.",
                ((Resource.Error<QRCodeResponse>) lookUp("no-such-token", new TextNumberRequest("A012", "th", ""))).getMessage());
    }
}
