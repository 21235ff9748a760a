/*
 * Lists the user's login records from the last six months. Once the view exists, loginRecords
 * shows a waiting dialog and posts an encrypted request carrying a begin and end time. The reply
 * is handled on the main thread, where ScreenTime keeps only records later than a fixed cutoff,
 * stores them in the list shared with the adapter and shows the list. If the server returns no
 * data, a no-data panel is shown instead. The request's Disposable is kept so onDestroyView can
 * end the subscription.
 */
package com.belvirex.qiaoanzhilian.ui.activity.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_dm.adapter.LoginRecordAdapter;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v4.CloudApiV4;
import com.belvirex.qiaoanzhilian.databinding.FragmentLoginRecordBinding;
import com.raldatro.lib_common_data.bean.v3.LoginRecordsResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LoginRecordFragment extends Fragment {
    /**
     * Set in onCreateView and read by the response handlers to switch between the list panel and
     * the no-data panel.
     */
    private FragmentLoginRecordBinding binding;
    private String TAG = LoginRecordFragment.class.getSimpleName();
    public LoginRecordAdapter loginRecordAdapter;
    /**
     * The same list instance is handed to the adapter when the adapter is built and again after
     * each filter, and ScreenTime clears and refills it in place.
     */
    private List<LoginRecordsResponse.Data> mDataList = new ArrayList<>();
    private Disposable loginRecordsDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentLoginRecordBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request is sent before the adapter is built, which works because the reply is
        // delivered later through the main thread, after this method has returned.
        loginRecords();
        loginRecordAdapter = new LoginRecordAdapter(requireActivity(), mDataList);
        binding.listview.setAdapter(loginRecordAdapter);

    }

    public void loginRecords() {
        NormalDialog.getInstance().showWaitingDialog(requireActivity(), getResources().getString(R.string.dialog_loading), true);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String endTime = dateFormat.format(new Date());
        Calendar calendar = Calendar.getInstance();
        // Moves back six calendar months; if the target month is shorter, Calendar clamps the day,
        // e.g. the 31st becomes the last day of that shorter month.
        calendar.add(Calendar.MONTH, -6);
        Date date = calendar.getTime();
        // Uses the same pattern as endTime, so both ends of the window reach the server in one
        // layout.
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = format1.format(date);
        Log.e(TAG, "Half year ago: " + date + "  format1:" + formattedDate);
        Log.e(TAG, "endTime:" + endTime);
        Map<String, Object> params = new HashMap<>();
        // Unlike the share requests, this header is built without a device id.
        params.put("header", HeaderHelper.getV3Header2());
        params.put("begin_time_str", formattedDate);
        params.put("end_time_str", endTime);
        RetrofitWrapper.getInstance()
                .createMain(CloudApiV4.class)
                .loginRecords(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<LoginRecordsResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d(TAG,"onSubscribe");
                        loginRecordsDisposable = d;
                    }

                    @Override
                    public void onNext(LoginRecordsResponse body) {
                        if (body != null) {
                            // The dialog is dismissed only when a body arrives; a non-zero error
                            // code then changes nothing else and leaves both panels as they were.
                            NormalDialog.getInstance().dismissWaitingDialog();
                            if ("0".equalsIgnoreCase(body.getError_code())) {
                                // A null or empty data list shows the no-data panel instead of the
                                // list.
                                if (body.getData() != null && body.getData().size() > 0) {
                                    ScreenTime(body);
                                } else {
                                    binding.linListview.setVisibility(View.GONE);
                                    binding.linNoData.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError -> " + e.getStackTrace());
                        ToastUtil.showToast(getString(R.string.access_to_information_failed));
                        NormalDialog.getInstance().dismissWaitingDialog();
                        // Only the no-data panel is made visible here; the list panel is left as
                        // it was.
                        binding.linNoData.setVisibility(View.VISIBLE);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG,"onComplete");
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A reply that came after the view is gone would reach a detached fragment.
        if (loginRecordsDisposable != null) loginRecordsDisposable.dispose();
    }

    private void ScreenTime(LoginRecordsResponse body) {
        // Fixed cutoff; records at or before it are dropped because the comparison below is
        // strict.
        String subEventTime = "2024-08-09 00:00:00";

        long subTime=stringToLong(subEventTime,"yyyy-MM-dd HH:mm:ss");
        Log.e(TAG, "subTime:" + subTime);
        // Clearing first means a repeat call replaces the previous results instead of appending to
        // them.
        mDataList.clear();
        for (int i = 0; i < body.getData().size(); i++) {
            long eventTime=stringToLong(body.getData().get(i).getEventTime(),"yyyy-MM-dd HH:mm:ss");
            Log.e(TAG,"eventTime:"+eventTime);
            if (eventTime > subTime) {
                // Records are kept in the order the server returned them.
                mDataList.add(body.getData().get(i));
            }
        }

        // The list panel is shown even if no record passed the cutoff, and in that case the
        // adapter gets an empty list.
        binding.linListview.setVisibility(View.VISIBLE);
        binding.linNoData.setVisibility(View.GONE);
        loginRecordAdapter.setmDataList(mDataList);
    }

    public  Date stringToDate(String dateStr, String format) {
        // Parses with the device's default locale and time zone, for both the cutoff and each
        // event time.
        DateFormat dateFormat = new SimpleDateFormat(format);
        try {
            return dateFormat.parse(dateStr);
        } catch (ParseException e) {
            // A malformed time becomes an unchecked exception, which ends ScreenTime before the
            // panels or the adapter are updated.
            throw new RuntimeException(e);
        }
    }

    public long stringToLong(String dateStr, String format) {
        Date date = stringToDate(dateStr, format);
        return date != null ? dateToLong(date) : 0;
    }

    public long dateToLong(Date date) {
        // Returns milliseconds since the epoch, so ScreenTime compares times as plain long values.
        return date.getTime();
    }
}
