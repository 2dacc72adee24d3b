/*
 * Builds Retrofit request objects for the school management backend without sending them. Each
 * static method packs its arguments in one of two ways: a String-to-String HashMap of named
 * fields, or a set of multipart RequestBody parts when a file may be uploaded. It then obtains an
 * APIInterface proxy through APIClient.getClient().create and returns the unexecuted Call for the
 * matching endpoint. Map-based methods also hand their map and a tag to HashMapLog.getHashMapLog
 * before the Call is built. No state is shared between methods. The caller owns the returned Call
 * and must execute or enqueue it; a Retrofit Call runs only once, so a retry needs clone().
 */
package com.ralnodex.schoolmanagementsystem.Network.servicecall;

import android.content.Context;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnodex.schoolmanagementsystem.Network.HashMapLog;
import com.ralnodex.schoolmanagementsystem.Network.apiinterface.APIInterface;
import com.ralnodex.schoolmanagementsystem.Network.model.AdminSideTestResultPreview.AdminSideTestResultPreviewBaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.model.AnnouncementList.GetAnnouncementListBaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.model.Banner.GetBannerBaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.model.BaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.model.BatchList.BatchListBaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.model.BatchStudent.BatchStudentListBaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.model.BookList.GetBookListBaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.model.ChapterList.ChapterListBaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.model.CheckTestResult.CheckResultDetailBaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.model.DoubtList.DoubtListBaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.model.DoubtStudentList.DoubtStudentListBaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.model.DoubtsConversation.DoubtsConversationBaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.model.EditStudentProfile.EditStudentProfileBaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.model.EditSubadmin.EditSubadminBaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.model.EditTeacher.EditTeacherBaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.model.FolderList.GetFolderListBaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.model.GalleryListBaseResponse.GalleryListBaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.model.GetLiveClassChat.GetLiveClassChatBaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.model.GetSubject.GetSubjectBaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.model.HomeWorkList.GetHomeWorkListBaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.model.HomeworkSubmittedStudList.HWSubmitStudListBaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.model.InstituteCode.GetInstituteListBaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.model.LiveClass.GetLiveClassBaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.model.LiveClassStudent.GetLiveClassStudent;
import com.ralnodex.schoolmanagementsystem.Network.model.MobileVerification.MobileVerificationBaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.model.SignIn.SignInBaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.model.StudentAttemptTest.CheckStudentAttemptForTestBaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.model.StudentList.GetStudentListBaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.model.StudyMaterial.GetStudyMaterilBaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.model.SubFolder.GetSubFolderListBaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.model.SubSubFolder.GetSubSubSubListBaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.model.Subscirption.GetSubscriptionBaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.model.TeacherList.TeacherListBaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.model.TestAttemptsStudentList.TestAttemptStudentListBaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.model.TestDetail.GetTestDetailBaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.model.TestList.GetTestListBaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.model.TestQuestion.TestQuestionBaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.model.TestResult.GetTestResultBaseResponse;
import com.ralnodex.schoolmanagementsystem.Network.remotes.APIClient;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Holds only static factory methods, and none of them reads or writes activity state, so they are
 * called on the class without an instance. Most signatures start with a Context followed by
 * authId, authToken, userType and instituteId. In several delete and edit methods instituteId
 * comes before userType, so each caller must follow that method's declared order rather than a
 * common pattern. Swapping two String arguments still compiles but sends each value under the
 * other's key.
 */
public class ServiceCall extends AppCompatActivity {

    /**
     * Sends the six login fields as one map with no authId or authToken. The keys are device_id
     * with an underscore, regId, userType, instituteId, userContactNumber and userPassword. The
     * endpoint reads the key strings, not the Java parameter names, so renaming a key changes the
     * request even though the code still compiles. userPassword is placed in the map exactly as
     * given, and nothing here hashes or trims it.
     */
    public static Call<SignInBaseResponse> callLoginUser(Context mContext, String device_id, String regId, String userType, String instituteId, String userContactNumber,String userPassword) {
        // A fresh map per call keeps each request's fields independent of every other call.
        // HashMap does not keep insertion order, which does not matter for named fields.
        HashMap<String, String> params = new HashMap<>();
        params.put("device_id", device_id);
        params.put("regId", regId);
        params.put("userType", userType);
        params.put("instituteId", instituteId);
        params.put("userContactNumber", userContactNumber);
        params.put("userPassword", userPassword);
        // Runs before the Call is created and receives the same map object that is then passed to
        // the interface method.
        HashMapLog.getHashMapLog("callLoginUser", params);
        // create(APIInterface.class) builds a Retrofit proxy, and postUserSignin only assembles a
        // Call from the map. Nothing reaches the network until the caller runs execute(), which
        // blocks the calling thread, or enqueue(), which runs in the background and delivers a
        // callback.
        Call<SignInBaseResponse> signInUserCall = APIClient.getClient()
                .create(APIInterface.class).postUserSignin(params);
        return signInUserCall;
    }
    /**
     * Needs only the contact number, so the map holds a single entry and carries no session
     * credentials. The Call returned from postMobileVerification has not been sent.
     */
    public static Call<MobileVerificationBaseResponse> callMobileVerification(Context mContext, String contactNumber) {
        HashMap<String, String> params = new HashMap<>();
        params.put("contactNumber", contactNumber);
        HashMapLog.getHashMapLog("callMobileVerification", params);
        Call<MobileVerificationBaseResponse> mobileVerificationCall = APIClient
                .getClient().create(APIInterface.class).postMobileVerification(params);
        return mobileVerificationCall;
    }
    /**
     * Sends userType, contactNumber and newPassword without authId or authToken, so the request
     * names its account only by contact number and user type. The three values go into the map
     * unchanged.
     */
    public static Call<BaseResponse> callChangePWD(Context mContext,String userType, String contactNumber, String newPassword) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userType", userType);
        params.put("contactNumber", contactNumber);
        params.put("newPassword", newPassword);
        HashMapLog.getHashMapLog("callChangePWD", params);
        Call<BaseResponse> chsngePwdCall = APIClient
                .getClient().create(APIInterface.class).postGetChangePWD(params);
        return chsngePwdCall;
    }
    /**
     * Sends the four session fields authId, authToken, userType and instituteId, and nothing else,
     * to postBannerList. These are the same four fields that the batch, student and teacher list
     * requests send, so only the interface method chosen decides which list comes back.
     */
    public static Call<GetBannerBaseResponse> callGetBannerList(Context mContext, String authId, String authToken,  String userType,String instituteId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authId);
        params.put("authToken", authToken);
        params.put("userType", userType);
        params.put("instituteId", instituteId);
        HashMapLog.getHashMapLog("callGetStudentList", params);
        Call<GetBannerBaseResponse> getBannerCall = APIClient
                .getClient().create(APIInterface.class).postBannerList(params);
        return getBannerCall;
    }
    /**
     * Sends the same four session fields to postBatchList. No batch id, page or filter field is
     * added, so the request cannot narrow the list below one institute and user type.
     */
    public static Call<BatchListBaseResponse> callGetBatchList(Context mContext, String authId, String authToken,  String userType,String instituteId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authId);
        params.put("authToken", authToken);
        params.put("userType", userType);
        params.put("instituteId", instituteId);
        HashMapLog.getHashMapLog("callGetBatchList", params);
        Call<BatchListBaseResponse> getBatchListCall = APIClient
                .getClient().create(APIInterface.class).postBatchList(params);
        return getBatchListCall;
    }
    /**
     * Sends the four session fields to postStudentList. The map has the same shape as the batch
     * and teacher list maps, so switching the interface method is the only difference between
     * these requests.
     */
    public static Call<GetStudentListBaseResponse> callGetStudentList(Context mContext, String authId, String authToken,  String userType,String instituteId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authId);
        params.put("authToken", authToken);
        params.put("userType", userType);
        params.put("instituteId", instituteId);
        HashMapLog.getHashMapLog("callGetStudentList", params);
        Call<GetStudentListBaseResponse> getStudentListCall = APIClient
                .getClient().create(APIInterface.class).postStudentList(params);
        return getStudentListCall;
    }
    /**
     * Adds batchId and a list type to the session fields. The Java parameter is spelled ListType
     * with a capital L, but its key is listType. The key string is what the endpoint receives, so
     * keep it unchanged if the parameter is renamed.
     */
    public static Call<BatchStudentListBaseResponse> callGetBatchEntrolled_StudentList(Context mContext, String authId, String authToken, String userType, String instituteId,String batchId,String ListType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authId);
        params.put("authToken", authToken);
        params.put("userType", userType);
        params.put("instituteId", instituteId);
        params.put("batchId", batchId);
        params.put("listType", ListType);
        HashMapLog.getHashMapLog("callGetBatchEntrolled_StudentList", params);
        Call<BatchStudentListBaseResponse> getBatch_Entrolled_StudentListCall = APIClient
                .getClient().create(APIInterface.class).postGet_BatchEntrolled_StudentList(params);
        return getBatch_Entrolled_StudentListCall;
    }
    /**
     * Adds studentId to the session fields, so a request asks about one student's subscriptions
     * inside the given institute. The result is parsed into GetSubscriptionBaseResponse.
     */
    public static Call<GetSubscriptionBaseResponse> callGetStudentSubscriptionList(Context mContext, String authId, String authToken, String userType, String instituteId,String studentId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authId);
        params.put("authToken", authToken);
        params.put("userType", userType);
        params.put("instituteId", instituteId);
        params.put("studentId", studentId);
        HashMapLog.getHashMapLog("callGetStudentSubscriptionList", params);
        Call<GetSubscriptionBaseResponse> getStudentSubscriptionListCall = APIClient
                .getClient().create(APIInterface.class).postGetStudentSubscription(params);
        return getStudentSubscriptionListCall;
    }
    /**
     * Sends only the four session fields to postTeacherList, which mirrors the student list
     * request.
     */
    public static Call<TeacherListBaseResponse> callGetTeacherList(Context mContext, String authId, String authToken, String userType,String instituteId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authId);
        params.put("authToken", authToken);
        params.put("userType", userType);
        params.put("instituteId", instituteId);
        HashMapLog.getHashMapLog("callGetTeacherList", params);
        Call<TeacherListBaseResponse> getTeacherListCall = APIClient
                .getClient().create(APIInterface.class).postTeacherList(params);
        return getTeacherListCall;
    }
    /**
     * Picks out one doubt thread with three ids on top of the session fields: batchId, studentId
     * and doubtId. All seven entries are put into the map in one pass, and any value is sent
     * exactly as given.
     */
    public static Call<DoubtsConversationBaseResponse> callDoubtsConversation(Context mContext, String authId, String authToken, String userType,
                                                      String instituteId,String batchId,String studentId,String doubtId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authId);
        params.put("authToken", authToken);
        params.put("userType", userType);
        params.put("instituteId", instituteId);
        params.put("batchId", batchId);
        params.put("studentId", studentId);
        params.put("doubtId", doubtId);
        HashMapLog.getHashMapLog("callDoubtsConversation", params);
        Call<DoubtsConversationBaseResponse> getDoubtsConversationListCall = APIClient
                .getClient().create(APIInterface.class).postDoubtsConversation(params);
        return getDoubtsConversationListCall;
    }
    /**
     * Sends batchId and doubtType with the session fields to postCheckDoubtsStatusWise. The
     * doubtType string is the status selector that interface method receives.
     */
    public static Call<DoubtListBaseResponse> callDoubtsList(Context mContext, String authId, String authToken, String userType,
                                                                     String instituteId,String batchId,String doubtType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authId);
        params.put("authToken", authToken);
        params.put("userType", userType);
        params.put("instituteId", instituteId);
        params.put("batchId", batchId);
        params.put("doubtType", doubtType);
        HashMapLog.getHashMapLog("callDoubtsConversation", params);
        Call<DoubtListBaseResponse> getDoubtsListListCall = APIClient
                .getClient().create(APIInterface.class).postCheckDoubtsStatusWise(params);
        return getDoubtsListListCall;
    }
    /**
     * Narrows the request by batchId only, with no student or doubt id. The Call asks for the list
     * of students tied to doubts in that batch.
     */
    public static Call<DoubtStudentListBaseResponse> callDoubtStudentList(Context mContext, String authId, String authToken, String userType,
                                                                 String instituteId,String batchId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authId);
        params.put("authToken", authToken);
        params.put("userType", userType);
        params.put("instituteId", instituteId);
        params.put("batchId", batchId);
        HashMapLog.getHashMapLog("callDoubtStudentList", params);
        Call<DoubtStudentListBaseResponse> getDoubtsStudentsListCall = APIClient
                .getClient().create(APIInterface.class).postDoubtsStudentList(params);
        return getDoubtsStudentsListCall;
    }
    /**
     * Deletes one doubt, named by doubtId within batchId, using a map request and not multipart.
     * The result is only a BaseResponse, so callers can read success but get no updated list.
     */
    public static Call<BaseResponse> callDeleteDoubts(Context mContext, String authId, String authToken, String userType,
                                                        String instituteId, String batchId, String doubtId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authId);
        params.put("authToken", authToken);
        params.put("userType", userType);
        params.put("instituteId", instituteId);
        params.put("batchId", batchId);
        params.put("doubtId", doubtId);
        HashMapLog.getHashMapLog("callDeleteDoubts", params);
        Call<BaseResponse> deleteDoubtsCall = APIClient
                .getClient().create(APIInterface.class).postDeleteDoubts(params);
        return deleteDoubtsCall;
    }
    /**
     * Uses multipart instead of a map because an image may be uploaded. The text fields become
     * separate text/plain parts, and the optional image becomes a file part named DoubtImg. Unlike
     * the map-based methods, nothing is passed to HashMapLog here.
     */
    public static Call<BaseResponse> callAddDoubts(Context mContext, String authId, String authToken, String userType,
                                                      String instituteId,String batchId,String subjectId ,File doubtImg,String doubtImgText) {
        // Labels the file part only. The image is declared as multipart/form-data content rather
        // than as its real image type such as image/jpeg.
        MediaType mediaType = MediaType.parse("multipart/form-data");
        // Stays null when doubtImg is null, and that null is handed straight to postAddDoubts. The
        // interface method therefore receives either a built part or null in its last argument.
        MultipartBody.Part adddoubtImage = null;
        if (doubtImg != null) {
            // OkHttp's file body reads the file when the request is written, not when this line
            // runs. The file must therefore still exist and be readable when the Call is executed;
            // deleting a temporary image right after this method returns would make the upload
            // fail.
            RequestBody doubtImagePart = RequestBody.create(mediaType, doubtImg);
            adddoubtImage = MultipartBody.Part.createFormData("DoubtImg", Uri
                    .fromFile(doubtImg)
                    .toString(), doubtImagePart);
        }
        // OkHttp appends charset=utf-8 when a text media type has none, so each of these parts
        // goes out as text/plain; charset=utf-8. Each String must be non-null, because
        // RequestBody.create reads its bytes at once.
        RequestBody authIdPart = RequestBody.create(MediaType.parse("text/plain"), authId);
        RequestBody authTokenPart = RequestBody.create(MediaType.parse("text/plain"), authToken);
        RequestBody userTypePart = RequestBody.create(MediaType.parse("text/plain"), userType);
        RequestBody instituteIdPart = RequestBody.create(MediaType.parse("text/plain"), instituteId);
        RequestBody batchIdPart = RequestBody.create(MediaType.parse("text/plain"), batchId);
        RequestBody subjectIdPart = RequestBody.create(MediaType.parse("text/plain"), subjectId);
        // Sends the doubt's text as its own part even when an image is attached, so both can
        // arrive in one request.
        RequestBody doubtTextPart = RequestBody.create(MediaType.parse("text/plain"), doubtImgText);

        // Arguments are positional and must match postAddDoubts' parameter order: credentials,
        // batch, subject, text, then the image part last. Two swapped RequestBody arguments would
        // still compile but send each value under the other field name.
        Call<BaseResponse> addDoubtPartCall = APIClient.getClient()
                .create(APIInterface.class).postAddDoubts(authIdPart,authTokenPart,
                        userTypePart,instituteIdPart,batchIdPart, subjectIdPart,
                        doubtTextPart, adddoubtImage
                );
        return addDoubtPartCall;
    }
    /**
     * Same multipart layout as callAddDoubts, plus a doubtId part that names the doubt being
     * changed. The replacement image is optional and uses the same DoubtImg field.
     */
    public static Call<BaseResponse> callEditDoubts(Context mContext, String authId, String authToken, String userType,
                                                   String instituteId,String batchId,String doubtId ,String subjectId,File doubtImg,String doubtImgText) {
        MediaType mediaType = MediaType.parse("multipart/form-data");
        // Null unless a new image file is supplied. When it stays null, the request carries only
        // the text parts for the edit.
        MultipartBody.Part addDoubt = null;
        if (doubtImg != null) {
            // The file is streamed when the Call runs, so it must outlive this method until the
            // request has been sent.
            RequestBody doubtImagePart = RequestBody.create(mediaType, doubtImg);
            addDoubt = MultipartBody.Part.createFormData("DoubtImg", Uri
                    .fromFile(doubtImg)
                    .toString(), doubtImagePart);
        }
        RequestBody authIdPart = RequestBody.create(MediaType.parse("text/plain"), authId);
        RequestBody authTokenPart = RequestBody.create(MediaType.parse("text/plain"), authToken);
        RequestBody userTypePart = RequestBody.create(MediaType.parse("text/plain"), userType);
        RequestBody instituteIdPart = RequestBody.create(MediaType.parse("text/plain"), instituteId);
        RequestBody batchIdPart = RequestBody.create(MediaType.parse("text/plain"), batchId);
        // doubtId is built as a text part like the other ids, so it must be non-null even though
        // it only identifies the record.
        RequestBody doubtIdPart = RequestBody.create(MediaType.parse("text/plain"), doubtId);
        RequestBody subjectIdPart = RequestBody.create(MediaType.parse("text/plain"), subjectId);
        RequestBody doubtTextPart = RequestBody.create(MediaType.parse("text/plain"), doubtImgText);

        // Order here is credentials, batchId, doubtId, subjectId, text, image. doubtId comes
        // before subjectId, which differs from the Java parameter order and must match
        // postEditDoubts.
        Call<BaseResponse> editDoubtPartCall = APIClient.getClient()
                .create(APIInterface.class).postEditDoubts(authIdPart,authTokenPart,
                        userTypePart,instituteIdPart,batchIdPart, doubtIdPart, subjectIdPart,
                        doubtTextPart, addDoubt
                );
        return editDoubtPartCall;
    }
    /**
     * Posts a reply to a doubt with optional image, reply text and a status value. The method's
     * parameters run replyText, doubtImg, doubt_status, doubtId. The interface receives them as
     * doubtId, replyText, doubt_status, image, so a caller following the interface order would
     * misplace values.
     */
    public static Call<BaseResponse> callReplayDoubts(Context mContext, String authId, String authToken, String userType,
                                                   String instituteId,String batchId,String replyText ,File doubtImg,String doubt_status
                                                        ,String doubtId) {
        MediaType mediaType = MediaType.parse("multipart/form-data");
        MultipartBody.Part addDoubt = null;
        // The reply image reuses the DoubtImg field name and, like the other uploads, is read from
        // disk only when the Call executes.
        if (doubtImg != null) {
            RequestBody doubtImagePart = RequestBody.create(mediaType, doubtImg);
            addDoubt = MultipartBody.Part.createFormData("DoubtImg", Uri
                    .fromFile(doubtImg)
                    .toString(), doubtImagePart);
        }
        RequestBody authIdPart = RequestBody.create(MediaType.parse("text/plain"), authId);
        RequestBody authTokenPart = RequestBody.create(MediaType.parse("text/plain"), authToken);
        RequestBody userTypePart = RequestBody.create(MediaType.parse("text/plain"), userType);
        RequestBody instituteIdPart = RequestBody.create(MediaType.parse("text/plain"), instituteId);
        RequestBody batchIdPart = RequestBody.create(MediaType.parse("text/plain"), batchId);
        RequestBody doubtIdPart = RequestBody.create(MediaType.parse("text/plain"), doubtId);
        RequestBody replyTextPart = RequestBody.create(MediaType.parse("text/plain"), replyText);
        // doubt_status travels as plain text. No value is checked here, so whatever string the
        // caller gives reaches the endpoint.
        RequestBody doubt_statusPart = RequestBody.create(MediaType.parse("text/plain"), doubt_status);

        // The image part is passed last and may be null. The three text parts in the middle must
        // keep the doubtId, replyText, doubt_status order.
        Call<BaseResponse> replyDoubtPartCall = APIClient.getClient()
                .create(APIInterface.class).postReplayDoubts(authIdPart,authTokenPart,
                        userTypePart,instituteIdPart,batchIdPart, doubtIdPart, replyTextPart, doubt_statusPart, addDoubt
                );
        return replyDoubtPartCall;
    }

    /**
     * Requests one test result for an admin view, keyed by batchId, testId and resultId. This map
     * uses lowercase testId, while callGetTestResult and callCheckResultDetail use TestId; keys
     * are case-sensitive, so each must keep its own spelling.
     */
    public static Call<AdminSideTestResultPreviewBaseResponse> callAdminSideTestResultPreview(Context mContext, String authId, String authToken, String userType,
                                                      String instituteId, String batchId,String testId, String resultId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authId);
        params.put("authToken", authToken);
        params.put("userType", userType);
        params.put("instituteId", instituteId);
        params.put("batchId", batchId);
        params.put("testId", testId);
        params.put("resultId", resultId);
        HashMapLog.getHashMapLog("callAdminSideTestResultPreview", params);
        Call<AdminSideTestResultPreviewBaseResponse> getAdminSideTestResultPreviewListCall = APIClient
                .getClient().create(APIInterface.class).postAdminSideTestResultPreview(params);
        return getAdminSideTestResultPreviewListCall;
    }
    /**
     * Submits a test attempt for scoring as a map with TestId, questionIds and answers. No
     * splitting or joining happens here. The caller must already have built the question ids as
     * one string and the answers as another, in whatever layout the endpoint reads.
     */
    public static Call<GetTestResultBaseResponse> callGetTestResult(Context mContext, String authId, String authToken, String userType,
                                                                    String instituteId,String batchId,String testId, String testquestionIds,String testanswers)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authId);
        params.put("authToken", authToken);
        params.put("userType", userType);
        params.put("instituteId", instituteId);
        params.put("batchId", batchId);
        // Capital T in TestId differs from the testId key used by other test requests, and the
        // server sees the two as different fields.
        params.put("TestId", testId);
        params.put("questionIds", testquestionIds);
        params.put("answers", testanswers);
        HashMapLog.getHashMapLog("callGetTestResult", params);
        Call<GetTestResultBaseResponse> getTestResultCall = APIClient.getClient()
                .create(APIInterface.class).postGetTestResultDetail(params);
        return getTestResultCall;
    }
    /**
     * Fetches detail for an already stored result by resultId, under the capitalised TestId key.
     * It sends the same fields as callAdminSideTestResultPreview except for that key's casing, and
     * it targets postCheckResultDetail.
     */
    public static Call<CheckResultDetailBaseResponse> callCheckResultDetail(Context mContext, String authId, String authToken, String userType,
                                                                    String instituteId,String batchId, String testId, String resultId)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authId);
        params.put("authToken", authToken);
        params.put("userType", userType);
        params.put("instituteId", instituteId);
        params.put("batchId", batchId);
        params.put("TestId", testId);
        params.put("resultId", resultId);
        HashMapLog.getHashMapLog("callCheckResultDetail", params);
        Call<CheckResultDetailBaseResponse> getCheckTestResultCall = APIClient.getClient()
                .create(APIInterface.class).postCheckResultDetail(params);
        return getCheckTestResultCall;
    }
    /**
     * Lists tests for a batch, filtered by a TestType value that is also capitalised. The type
     * string is passed through unchanged.
     */
    public static Call<GetTestListBaseResponse> callGetTestList(Context mContext, String authId, String authToken, String userType,
                                                                    String instituteId,String batchId,String testType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authId);
        params.put("authToken", authToken);
        params.put("userType", userType);
        params.put("instituteId", instituteId);
        params.put("batchId", batchId);
        params.put("TestType", testType);
        HashMapLog.getHashMapLog("callGetTestList", params);
        Call<GetTestListBaseResponse> getTestListCall = APIClient.getClient()
                .create(APIInterface.class).postGetTestsList(params);
        return getTestListCall;
    }

    /**
     * Lists live classes for a batch. The lowercase parameter listtype is sent under the key
     * listType, the same key that callGetBatchEntrolled_StudentList uses for its own list
     * selector.
     */
    public static Call<GetLiveClassBaseResponse> callGetLiveclass(Context mContext, String authId, String authToken,  String userType,
                                                                    String instituteId,String batchId,String listtype)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authId);
        params.put("authToken", authToken);
        params.put("userType", userType);
        params.put("instituteId", instituteId);
        params.put("batchId", batchId);
        params.put("listType", listtype);
        HashMapLog.getHashMapLog("callGetLiveclass", params);
        Call<GetLiveClassBaseResponse> getLiveClassListCall = APIClient.getClient()
                .create(APIInterface.class).postGetLiveClass(params);
        return getLiveClassListCall;
    }
    /**
     * Sends only the session fields plus batchId, so announcements are requested per batch with no
     * paging or date filter.
     */
    public static Call<GetAnnouncementListBaseResponse> callGetAnnouncementList(Context mContext, String authId, String authToken,  String userType, String instituteId, String batchId)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authId);
        params.put("authToken", authToken);
        params.put("userType", userType);
        params.put("instituteId", instituteId);
        params.put("batchId", batchId);
        HashMapLog.getHashMapLog("callGetAnnouncementList", params);
        Call<GetAnnouncementListBaseResponse> getAnnouncementListCall = APIClient.getClient()
                .create(APIInterface.class).postGetAnnouncementList(params);
        return getAnnouncementListCall;
    }
    /**
     * Asks whether one student has attempted one test, using lowercase testId plus studentId and
     * batchId. It returns a dedicated response type rather than a BaseResponse.
     */
    public static Call<CheckStudentAttemptForTestBaseResponse> callCheckStudentAttemptForTest(Context mContext, String authId, String authToken,
                                                                                              String userType, String instituteId,
                                                                                               String batchId,String testId,String studentId)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authId);
        params.put("authToken", authToken);
        params.put("userType", userType);
        params.put("instituteId", instituteId);
        params.put("batchId", batchId);
        params.put("testId", testId);
        params.put("studentId", studentId);
        HashMapLog.getHashMapLog("callCheckStudentAttemptForTest", params);
        Call<CheckStudentAttemptForTestBaseResponse> getCheckStudentAttemptForTestCall = APIClient.getClient()
                .create(APIInterface.class).postCheckStudentAttemptForTest(params);
        return getCheckStudentAttemptForTestCall;
    }

    /**
     * testId comes before batchId in this signature, which reverses the order used by most
     * batch-scoped methods. Passing them in batch-first order would send the batch id as TestId.
     */
    public static Call<GetTestDetailBaseResponse> callGetTestDetail(Context mContext, String authId, String authToken,
                                                                    String userType, String instituteId,String testId,String batchId)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authId);
        params.put("authToken", authToken);
        params.put("userType", userType);
        params.put("instituteId", instituteId);
        params.put("TestId", testId);
        params.put("batchId", batchId);
        HashMapLog.getHashMapLog("callGetTestDetail", params);
        Call<GetTestDetailBaseResponse> getTestDetailCall = APIClient.getClient()
                .create(APIInterface.class).postGetTestDetail(params);
        return getTestDetailCall;
    }

    /**
     * Has the same parameters and keys as callGetTestDetail, including the testId-before-batchId
     * order and the TestId key. Only the target, postTestQuestion, differs, so the two Calls fetch
     * different data for the same test.
     */
    public static Call<TestQuestionBaseResponse> callGetTestQuestion(Context mContext, String authId, String authToken,
                                                                     String userType, String instituteId,String testId,String batchId)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authId);
        params.put("authToken", authToken);
        params.put("userType", userType);
        params.put("instituteId", instituteId);
        params.put("TestId", testId);
        params.put("batchId", batchId);
        HashMapLog.getHashMapLog("callGetTestQuestion", params);
        Call<TestQuestionBaseResponse> getTestQuestionCall = APIClient.getClient()
                .create(APIInterface.class).postTestQuestion(params);
        return getTestQuestionCall;
    }
    /**
     * Sends the session fields plus batchId to postGetBookList and returns the unexecuted Call.
     */
    public static Call<GetBookListBaseResponse> callGetBookList(Context mContext, String authId, String authToken, String userType,
                                                                String instituteId,String batchId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authId);
        params.put("authToken", authToken);
        params.put("userType", userType);
        params.put("instituteId", instituteId);
        params.put("batchId", batchId);
        HashMapLog.getHashMapLog("callGetBookList", params);
        Call<GetBookListBaseResponse> getBookListCall = APIClient.getClient()
                .create(APIInterface.class).postGetBookList(params);
        return getBookListCall;
    }
    /**
     * Same five-field map as the book list, directed at postGetGalleryList. Its response type
     * GalleryListBaseResponse comes from a package named the same as the class.
     */
    public static Call<GalleryListBaseResponse> callGetGalleryList(Context mContext, String authId, String authToken, String userType,
                                                                String instituteId,String batchId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authId);
        params.put("authToken", authToken);
        params.put("userType", userType);
        params.put("instituteId", instituteId);
        params.put("batchId", batchId);
        HashMapLog.getHashMapLog("callGetGalleryList", params);
        Call<GalleryListBaseResponse> getGalleryListCall = APIClient.getClient()
                .create(APIInterface.class).postGetGalleryList(params);
        return getGalleryListCall;
    }


    /**
     * Takes no arguments, builds no map and does not call HashMapLog. postInstituteList is invoked
     * with nothing, which makes this the only request in the class that carries no session or user
     * fields.
     */
    public static Call<GetInstituteListBaseResponse> callInstituteList() {
        Call<GetInstituteListBaseResponse> instituteListCall = APIClient
                .getClient().create(APIInterface.class).postInstituteList();
        return instituteListCall;
    }
    /**
     * Lists subjects for a batch. Note the lowercase authid, usertype and instituteid parameter
     * names; the map keys keep their camel-case spelling.
     */
    public static Call<GetSubjectBaseResponse> callGetSubject(Context context, String authid, String authToken, String usertype, String instituteid,String batchId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authid);
        params.put("authToken", authToken);
        params.put("userType", usertype);
        params.put("instituteId", instituteid);
        params.put("batchId", batchId);
        HashMapLog.getHashMapLog("callGetSubject", params);
        Call<GetSubjectBaseResponse> getSubjectCall = APIClient.getClient()
                .create(APIInterface.class).postGetSubject(params);
        return getSubjectCall;
    }
    /**
     * Creates a subject named subjectName inside batchId. No id is sent for the new subject, so
     * any identifier comes back only through the response.
     */
    public static Call<BaseResponse> callAddSubject(Context context, String authid, String authToken, String usertype, String instituteid,String batchId,String subjectName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authid);
        params.put("authToken", authToken);
        params.put("userType", usertype);
        params.put("instituteId", instituteid);
        params.put("batchId", batchId);
        params.put("subjectName", subjectName);
        HashMapLog.getHashMapLog("callAddSubject", params);
        Call<BaseResponse> addSubjectCall = APIClient.getClient()
                .create(APIInterface.class).postAddSubject(params);
        return addSubjectCall;
    }
    /**
     * Renames the subject with editSubjectId to subjectName. The put order differs from
     * callAddSubject, which has no effect since the map does not keep order.
     */
    public static Call<BaseResponse> callEditSubject(Context context, String authid, String authToken, String usertype, String instituteid,String batchId,String editSubjectId,String subjectName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authid);
        params.put("authToken", authToken);
        params.put("instituteId", instituteid);
        params.put("userType", usertype);
        params.put("batchId", batchId);
        params.put("editSubjectId", editSubjectId);
        params.put("subjectName", subjectName);
        HashMapLog.getHashMapLog("callEditSubject", params);
        Call<BaseResponse> editSubjectCall = APIClient.getClient()
                .create(APIInterface.class).postEditSubject(params);
        return editSubjectCall;
    }
    /**
     * Deletes by deleteSubjectId alone, with no batchId. The key is deleteSubjectId, not
     * subjectId, so it must stay distinct from the key used by the chapter requests.
     */
    public static Call<BaseResponse> callDeleteSuject(Context context, String authid, String authToken, String usertype, String instituteid,String deleteSubjectId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authid);
        params.put("authToken", authToken);
        params.put("instituteId", instituteid);
        params.put("userType", usertype);
        params.put("deleteSubjectId", deleteSubjectId);
        HashMapLog.getHashMapLog("callDeleteSuject", params);
        Call<BaseResponse> deleteSubjectCall = APIClient.getClient()
                .create(APIInterface.class).postDeleteSubject(params);
        return deleteSubjectCall;
    }
    /**
     * Starts the study-material tree below chapters: folders are requested by chapterId within a
     * batch. Deeper levels add folderId, then subFolderId, then subSubFolderId to the same base
     * fields.
     */
    public static Call<GetFolderListBaseResponse> callGetFolder(Context context, String authid, String authToken, String usertype, String instituteid, String batchId, String chapterId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authid);
        params.put("authToken", authToken);
        params.put("userType", usertype);
        params.put("instituteId", instituteid);
        params.put("batchId", batchId);
        params.put("chapterId", chapterId);
        HashMapLog.getHashMapLog("callGetFolder", params);
        Call<GetFolderListBaseResponse> getFolderListCall = APIClient.getClient()
                .create(APIInterface.class).postGetFolder(params);
        return getFolderListCall;
    }
    /**
     * Creates a folder under chapterId with the given name, sent under the key folderName.
     */
    public static Call<BaseResponse> callAddFolder(Context context, String authid, String authToken, String usertype, String instituteid, String batchId, String chapterId, String foldername) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authid);
        params.put("authToken", authToken);
        params.put("userType", usertype);
        params.put("instituteId", instituteid);
        params.put("batchId", batchId);
        params.put("chapterId", chapterId);
        params.put("folderName", foldername);
        HashMapLog.getHashMapLog("callAddFolder", params);
        Call<BaseResponse> addFolderCall = APIClient.getClient()
                .create(APIInterface.class).postCreateFolder(params);
        return addFolderCall;
    }
    /**
     * instituteid comes before usertype in this signature, the reverse of callAddFolder and
     * callGetFolder. editFolderid also precedes chapterId, so callers copying argument lists
     * between these methods must reorder them.
     */
    public static Call<BaseResponse> callEditFolder(Context context, String authid, String authToken, String instituteid, String usertype, String batchId, String editFolderid, String chapterId, String foldername) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authid);
        params.put("authToken", authToken);
        params.put("instituteId", instituteid);
        params.put("userType", usertype);
        params.put("batchId", batchId);
        params.put("editFolderId", editFolderid);
        params.put("chapterId", chapterId);
        params.put("folderName", foldername);
        HashMapLog.getHashMapLog("callEditFolder", params);
        Call<BaseResponse> editFolderCall = APIClient.getClient()
                .create(APIInterface.class).postEditFolder(params);
        return editFolderCall;
    }
    /**
     * Requests subfolders of folderId. It still sends chapterId and batchId, so the whole path
     * from batch to folder is included in every call.
     */
    public static Call<GetSubFolderListBaseResponse> callGetSubFolder(Context context, String authid, String authToken, String usertype, String instituteid, String batchId, String chapterId, String folderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authid);
        params.put("authToken", authToken);
        params.put("userType", usertype);
        params.put("instituteId", instituteid);
        params.put("batchId", batchId);
        params.put("chapterId", chapterId);
        params.put("folderId", folderId);
        HashMapLog.getHashMapLog("callGetSubFolder", params);
        Call<GetSubFolderListBaseResponse> getSubFolderListCall = APIClient.getClient()
                .create(APIInterface.class).postGetSubFolder(params);
        return getSubFolderListCall;
    }
    /**
     * Creates a subfolder under folderId, with its name under subFolderName and the rest of the
     * path included.
     */
    public static Call<BaseResponse> callAddSubFolder(Context context, String authid, String authToken, String usertype, String instituteid, String batchId, String chapterId, String folderId, String subfoldername) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authid);
        params.put("authToken", authToken);
        params.put("userType", usertype);
        params.put("instituteId", instituteid);
        params.put("batchId", batchId);
        params.put("chapterId", chapterId);
        params.put("folderId", folderId);
        params.put("subFolderName", subfoldername);
        HashMapLog.getHashMapLog("callAddSubFolder", params);
        Call<BaseResponse> addSubFolderCall = APIClient.getClient()
                .create(APIInterface.class).postCreateSubFolder(params);
        return addSubFolderCall;
    }

    /**
     * instituteid comes before usertype, and the ids arrive as editSubFolderid, folderId,
     * chapterId, which is the reverse of the chapter-then-folder order used when adding. The keys
     * are editSubFolderId, folderId and chapterId.
     */
    public static Call<BaseResponse> callEditSubFolder(Context context, String authid, String authToken, String instituteid, String usertype, String batchId, String editSubFolderid, String folderId, String chapterId,String subfoldername) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authid);
        params.put("authToken", authToken);
        params.put("instituteId", instituteid);
        params.put("userType", usertype);
        params.put("batchId", batchId);
        params.put("editSubFolderId", editSubFolderid);
        params.put("folderId", folderId);
        params.put("chapterId", chapterId);
        params.put("subFolderName", subfoldername);
        HashMapLog.getHashMapLog("callEditSubFolder", params);
        Call<BaseResponse> editSubFolderCall = APIClient.getClient()
                .create(APIInterface.class).postEditSubFolder(params);
        return editSubFolderCall;
    }
    /**
     * Requests the third folder level. It sends subFolderId along with chapterId and folderId, so
     * the map holds the full four-step path under the batch.
     */
    public static Call<GetSubSubSubListBaseResponse> callGetSubSubFolder(Context context, String authid, String authToken, String usertype, String instituteid, String batchId, String chapterId, String folderId, String subfolderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authid);
        params.put("authToken", authToken);
        params.put("userType", usertype);
        params.put("instituteId", instituteid);
        params.put("batchId", batchId);
        params.put("chapterId", chapterId);
        params.put("folderId", folderId);
        params.put("subFolderId", subfolderId);
        HashMapLog.getHashMapLog("callGetSubSubFolder", params);
        Call<GetSubSubSubListBaseResponse> getSubSubFolderListCall = APIClient.getClient()
                .create(APIInterface.class).postGetSubSubFolder(params);
        return getSubSubFolderListCall;
    }
    /**
     * Creates a third-level folder with the name under subSubFolderName and the path down to
     * subFolderId.
     */
    public static Call<BaseResponse> callAddSubSubFolder(Context context, String authid, String authToken, String usertype, String instituteid, String batchId, String chapterId, String folderId, String subfolderId,String subsubfoldername) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authid);
        params.put("authToken", authToken);
        params.put("userType", usertype);
        params.put("instituteId", instituteid);
        params.put("batchId", batchId);
        params.put("chapterId", chapterId);
        params.put("folderId", folderId);
        params.put("subFolderId", subfolderId);
        params.put("subSubFolderName", subsubfoldername);
        HashMapLog.getHashMapLog("callAddSubSubFolder", params);
        Call<BaseResponse> addSubSubFolderCall = APIClient.getClient()
                .create(APIInterface.class).postCreateSubSubFolder(params);
        return addSubSubFolderCall;
    }
    /**
     * Again instituteid comes before usertype. Here the id of the folder being edited,
     * editSubSubFolderid, comes after the path ids rather than before them as in
     * callEditSubFolder, so argument positions differ between the two edit methods.
     */
    public static Call<BaseResponse> callEditSubSubFolder(Context context, String authid, String authToken, String instituteid, String usertype, String batchId, String chapterId, String folderId, String subfolderId, String editSubSubFolderid, String subsubfoldername) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authid);
        params.put("authToken", authToken);
        params.put("instituteId", instituteid);
        params.put("userType", usertype);
        params.put("batchId", batchId);
        params.put("chapterId", chapterId);
        params.put("folderId", folderId);
        params.put("subFolderId", subfolderId);
        params.put("editSubSubFolderId", editSubSubFolderid);
        params.put("subSubFolderName", subsubfoldername);
        HashMapLog.getHashMapLog("callEditSubSubFolder", params);
        Call<BaseResponse> editSubSubFolderCall = APIClient.getClient()
                .create(APIInterface.class).postEditSubSubFolder(params);
        return editSubSubFolderCall;
    }
    /**
     * Lists study material at the deepest level. It sends every path id from batchId to
     * subSubFolderId, so each must be filled with a value for the level being shown.
     */
    public static Call<GetStudyMaterilBaseResponse> callStudyMaterilList(Context context, String authid, String authToken, String usertype, String instituteid, String batchId, String chapterId, String folderId, String subfolderId, String subsubfolderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authid);
        params.put("userType", usertype);
        params.put("authToken", authToken);
        params.put("userType", usertype);
        params.put("instituteId", instituteid);
        params.put("batchId", batchId);
        params.put("chapterId", chapterId);
        params.put("folderId", folderId);
        params.put("subFolderId", subfolderId);
        params.put("subSubFolderId", subsubfolderId);
        HashMapLog.getHashMapLog("callStudyMaterilList", params);
        Call<GetStudyMaterilBaseResponse> getStudyMaterilListCall = APIClient.getClient()
                .create(APIInterface.class).postGetStudyMateril(params);
        return getStudyMaterilListCall;
    }
    /**
     * Uploads a new study material item as multipart. It carries the full folder path, a name, a
     * file type, an attempts value and a video link as text parts, plus an optional file under the
     * field studyMaterialFile.
     */
    public static Call<BaseResponse> callAddStudyMaterial(Context context, String authId, String authToken, String userType, String instituteId,
                                                          String batchId, String chapterId, String folderId, String subFolderId, String subSubFolderId,
                                                          String studyMaterialName, String studyMaterialFileType, String studyMaterialAttempts,
                                                          String studyMaterialVideoLink, File studyMaterialFile) {
        MediaType mediaType = MediaType.parse("multipart/form-data");
        MultipartBody.Part addStudyMaterialFile = null;
        // With no file given the part stays null. All thirteen text parts are still sent, so
        // studyMaterialVideoLink and the others must each be non-null strings.
        if (studyMaterialFile != null) {
            // The file is read from disk only when the Call executes, so it must stay in place
            // until then.
            RequestBody StudyMaterialFile = RequestBody.create(mediaType, studyMaterialFile);
            addStudyMaterialFile = MultipartBody.Part.createFormData("studyMaterialFile", Uri
                    .fromFile(studyMaterialFile)
                    .toString(), StudyMaterialFile);
        }
        RequestBody authIdPart = RequestBody.create(MediaType.parse("text/plain"), authId);
        RequestBody authTokenPart = RequestBody.create(MediaType.parse("text/plain"), authToken);
        RequestBody userTypePart = RequestBody.create(MediaType.parse("text/plain"), userType);
        RequestBody instituteIdPart = RequestBody.create(MediaType.parse("text/plain"), instituteId);
        RequestBody batchIdPart = RequestBody.create(MediaType.parse("text/plain"), batchId);
        RequestBody chapterIdPart = RequestBody.create(MediaType.parse("text/plain"), chapterId);
        RequestBody folderIdPart = RequestBody.create(MediaType.parse("text/plain"), folderId);
        RequestBody subFolderIdPart = RequestBody.create(MediaType.parse("text/plain"), subFolderId);
        RequestBody subSubFolderIdPart = RequestBody.create(MediaType.parse("text/plain"), subSubFolderId);
        RequestBody studyMaterialNamePart = RequestBody.create(MediaType.parse("text/plain"), studyMaterialName);
        RequestBody studyMaterialFileTypePart = RequestBody.create(MediaType.parse("text/plain"), studyMaterialFileType);
        // studyMaterialAttempts is sent as text; no number parsing or range check happens here.
        RequestBody studyMaterialAttemptsPart = RequestBody.create(MediaType.parse("text/plain"), studyMaterialAttempts);
        RequestBody studyMaterialVideoLinkPart = RequestBody.create(MediaType.parse("text/plain"), studyMaterialVideoLink);

        // The thirteen text parts go in path order, then the descriptive fields, with the file
        // part last. This order must match postAddStudyMaterial exactly.
        Call<BaseResponse> addStudyMaterialCall = APIClient.getClient()
                .create(APIInterface.class).postAddStudyMaterial(authIdPart,authTokenPart,userTypePart,
                        instituteIdPart,batchIdPart,chapterIdPart,folderIdPart,subFolderIdPart,subSubFolderIdPart,
                        studyMaterialNamePart,studyMaterialFileTypePart,studyMaterialAttemptsPart,studyMaterialVideoLinkPart,
                        addStudyMaterialFile);
        return addStudyMaterialCall;
    }
    /**
     * Deletes by deleteStudyMaterialId, with instituteid before usertype in the signature. No
     * folder path is sent, so the id alone names the item.
     */
    public static Call<BaseResponse> callDeleteStudyMaterial(Context context, String authid, String authToken, String instituteid, String usertype, String deletestudyMaterialId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authid);
        params.put("authToken", authToken);
        params.put("instituteId", instituteid);
        params.put("userType", usertype);
        params.put("deleteStudyMaterialId", deletestudyMaterialId);
        HashMapLog.getHashMapLog("callDeleteStudyMaterial", params);
        Call<BaseResponse> deleteStudyMaterialCall = APIClient.getClient()
                .create(APIInterface.class).postDeleteStudyMaterial(params);
        return deleteStudyMaterialCall;
    }
    /**
     * Updates study material metadata through a map rather than multipart. No file part is sent,
     * only the path, editStudyMaterialId and the four descriptive fields. instituteid precedes
     * usertype in the signature, as in the other edit methods that take that order.
     */
    public static Call<BaseResponse> callEditStudyMaterial(Context context, String authid, String authToken, String instituteid, String usertype, String batchId, String chapterId, String folderId, String subfolderId, String subsubfolderId,String editStudyMaterilId,String studyMaterialName,String studyMaterialFileType,String studyMaterialAttempts,String studyMaterialVideoLink) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authid);
        params.put("authToken", authToken);
        params.put("instituteId", instituteid);
        params.put("userType", usertype);
        params.put("batchId", batchId);
        params.put("chapterId", chapterId);
        params.put("folderId", folderId);
        params.put("subFolderId", subfolderId);
        params.put("subSubFolderId", subsubfolderId);
        params.put("editStudyMaterialId", editStudyMaterilId);
        params.put("studyMaterialName", studyMaterialName);
        params.put("studyMaterialFileType", studyMaterialFileType);
        params.put("studyMaterialAttempts", studyMaterialAttempts);
        params.put("studyMaterialVideoLink", studyMaterialVideoLink);
        HashMapLog.getHashMapLog("callEditStudyMaterial", params);
        Call<BaseResponse> editStudyMaterialCall = APIClient.getClient()
                .create(APIInterface.class).postEditStudyMaterial(params);
        return editStudyMaterialCall;
    }

    /**
     * Creates an announcement for a batch from a title and description, both sent as plain map
     * values.
     */
    public static Call<BaseResponse> callAddAnnouncement(Context context, String authid, String authToken, String usertype, String instituteid,String batchId,String title,String description) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authid);
        params.put("authToken", authToken);
        params.put("userType", usertype);
        params.put("instituteId", instituteid);
        params.put("batchId", batchId);
        params.put("title", title);
        params.put("description", description);
        HashMapLog.getHashMapLog("callAddAnnouncement", params);
        Call<BaseResponse> addAnnouncementCall = APIClient.getClient()
                .create(APIInterface.class).postAddAnnouncement(params);
        return addAnnouncementCall;
    }
    /**
     * The announcement id is the last parameter but goes under the key edit_announcementkId, whose
     * spelling must stay exactly as written for the endpoint to find it.
     */
    public static Call<BaseResponse> callEditAnnouncement(Context context, String authid, String authToken, String usertype, String instituteId, String batchId, String title, String description, String announcementkId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authid);
        params.put("authToken", authToken);
        params.put("userType", usertype);
        params.put("instituteId", instituteId);
        params.put("batchId", batchId);
        params.put("title", title);
        params.put("description", description);
        params.put("edit_announcementkId", announcementkId);
        HashMapLog.getHashMapLog("callEditAnnouncement", params);
        Call<BaseResponse> editAnnouncementCall = APIClient.getClient()
                .create(APIInterface.class).postEditAnnouncement(params);
        return editAnnouncementCall;
    }
    /**
     * Deletes using the key deleteannouncementkId, spelled differently from the edit key, so the
     * two cannot share a constant.
     */
    public static Call<BaseResponse> callDeleteAnnouncement(Context context, String authid, String authToken, String usertype, String instituteId, String batchId, String announcementkId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authid);
        params.put("authToken", authToken);
        params.put("userType", usertype);
        params.put("instituteId", instituteId);
        params.put("batchId", batchId);
        params.put("deleteannouncementkId", announcementkId);
        HashMapLog.getHashMapLog("callDeleteAnnouncement", params);
        Call<BaseResponse> deleteAnnouncementCall = APIClient.getClient()
                .create(APIInterface.class).postDeleteAnnouncement(params);
        return deleteAnnouncementCall;
    }

    /**
     * Schedules a live class for a batch. Date and time travel as separate strings under
     * liveClassStartDate and liveClassStartTime, and no format is checked here.
     */
    public static Call<BaseResponse> callAddLiveclass(Context context, String authid, String authToken, String usertype, String instituteid,String batchId,String liveclasstitle,String liveclassdate,String liveclasstime) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authid);
        params.put("authToken", authToken);
        params.put("userType", usertype);
        params.put("instituteId", instituteid);
        params.put("batchId", batchId);
        params.put("liveClassTitle", liveclasstitle);
        params.put("liveClassStartDate", liveclassdate);
        params.put("liveClassStartTime", liveclasstime);
        HashMapLog.getHashMapLog("callAddLiveclass", params);
        Call<BaseResponse> addLiveClassCall = APIClient.getClient()
                .create(APIInterface.class).postAddLiveClass(params);
        return addLiveClassCall;
    }

    /**
     * Edits a live class by editLiveClassId without sending batchId. Besides title, date and time,
     * it carries liveClassMethod, liveClassUrl and goLiveClassStatus, so a single call can both
     * reschedule a class and change how it is held.
     */
    public static Call<BaseResponse> callEditLiveclass(Context context, String authid, String authToken, String usertype, String instituteid, String editliveclassid,String liveclasstitle,String liveclassdate,String liveclasstime,String liveclassMethode,String liveclassUrl,String golivestatus) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authid);
        params.put("authToken", authToken);
        params.put("userType", usertype);
        params.put("instituteId", instituteid);
        params.put("editLiveClassId", editliveclassid);
        params.put("liveClassTitle", liveclasstitle);
        params.put("liveClassStartDate", liveclassdate);
        params.put("liveClassStartTime", liveclasstime);
        params.put("liveClassMethod", liveclassMethode);
        params.put("liveClassUrl", liveclassUrl);
        params.put("goLiveClassStatus", golivestatus);
        HashMapLog.getHashMapLog("callEditLiveclass", params);
        Call<BaseResponse> editLiveClassCall = APIClient.getClient()
                .create(APIInterface.class).postEditLiveClass(params);
        return editLiveClassCall;
    }
    /**
     * Sends liveClassId to postCompleteLiveClass. The map is identical to the one built by
     * callJoinLiveclass, so choosing the wrong method would silently perform the other action.
     */
    public static Call<BaseResponse> callCompleteLiveClass(Context context, String authid, String authToken, String usertype, String instituteid, String completeliveclassid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authid);
        params.put("authToken", authToken);
        params.put("userType", usertype);
        params.put("instituteId", instituteid);
        params.put("liveClassId", completeliveclassid);
        HashMapLog.getHashMapLog("callCompleteLiveClass", params);
        Call<BaseResponse> completeLiveClassCall = APIClient.getClient()
                .create(APIInterface.class).postCompleteLiveClass(params);
        return completeLiveClassCall;
    }
    /**
     * Uses the key deleteLiveClassId, unlike the plain liveClassId used by the complete, join,
     * student and chat requests.
     */
    public static Call<BaseResponse> callDeleteLiveclass(Context context, String authid, String authToken, String usertype, String instituteid, String deleteliveclassid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authid);
        params.put("authToken", authToken);
        params.put("userType", usertype);
        params.put("instituteId", instituteid);
        params.put("deleteLiveClassId", deleteliveclassid);
        HashMapLog.getHashMapLog("callGetLiveclass", params);
        Call<BaseResponse> deleteLiveClassCall = APIClient.getClient()
                .create(APIInterface.class).postDeleteLiveClass(params);
        return deleteLiveClassCall;
    }
    /**
     * Requests the students of one live class by liveClassId. The raw response type
     * GetLiveClassStudent is used directly rather than through a BaseResponse wrapper.
     */
    public static Call<GetLiveClassStudent> callGetLiveClassStudent(Context context, String authid, String authToken, String userType, String instituteId, String liveClassId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authid);
        params.put("authToken", authToken);
        params.put("userType", userType);
        params.put("instituteId", instituteId);
        params.put("liveClassId", liveClassId);
        HashMapLog.getHashMapLog("callGetLiveClassStudent", params);
        Call<GetLiveClassStudent> getLiveclassListCall = APIClient.getClient()
                .create(APIInterface.class).postGetLiveClassStudent(params);
        return getLiveclassListCall;
    }

    /**
     * Fetches chat for a live class with the same five fields as the student request. Only the
     * interface method, postGetLiveClassChat, differs.
     */
    public static Call<GetLiveClassChatBaseResponse> callGetLiveClassChat(Context context, String authid, String authToken, String userType, String instituteId, String liveClassId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authid);
        params.put("authToken", authToken);
        params.put("userType", userType);
        params.put("instituteId", instituteId);
        params.put("liveClassId", liveClassId);
        HashMapLog.getHashMapLog("callGetLiveClassChat", params);
        Call<GetLiveClassChatBaseResponse> getLiveclassChatListCall = APIClient.getClient()
                .create(APIInterface.class).postGetLiveClassChat(params);
        return getLiveclassChatListCall;
    }
    /**
     * Sends the same map as callCompleteLiveClass, with joinliveclassid under liveClassId, but to
     * postJoinLiveClass.
     */
    public static Call<BaseResponse> callJoinLiveclass(Context context, String authid, String authToken, String usertype, String instituteid, String joinliveclassid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authid);
        params.put("authToken", authToken);
        params.put("userType", usertype);
        params.put("instituteId", instituteid);
        params.put("liveClassId", joinliveclassid);
        HashMapLog.getHashMapLog("callJoinLiveclass", params);
        Call<BaseResponse> joinLiveClassCall = APIClient.getClient()
                .create(APIInterface.class).postJoinLiveClass(params);
        return joinLiveClassCall;
    }
    /**
     * Subscribes students manually. The studentsId argument goes under the plural key studentIds,
     * and subscriptionType and subscriptionAmount are passed as strings with no numeric conversion
     * here.
     */
    public static Call<BaseResponse> callStudentManualSubscription(Context context, String authid, String authToken, String userType, String instituteId,
                                                              String batchId, String studentsId, String subscription_type,String subscription_amount) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authid);
        params.put("authToken", authToken);
        params.put("userType", userType);
        params.put("instituteId", instituteId);
        params.put("batchId", batchId);
        params.put("studentIds", studentsId);
        params.put("subscriptionType", subscription_type);
        params.put("subscriptionAmount", subscription_amount);
        HashMapLog.getHashMapLog("callStudentManualSubscription", params);
        Call<BaseResponse> studentManualSubscriptionCall = APIClient.getClient()
                .create(APIInterface.class).postStudentManualSubscription(params);
        return studentManualSubscriptionCall;
    }
    /**
     * Records a subscription for the current user in a batch. The amount and a subscriptionKey
     * string are sent as given, and no studentIds field is included, unlike the manual
     * subscription request.
     */
    public static Call<BaseResponse> callStudentSubscription(Context context, String authid, String authToken, String userType, String instituteId,
                                                                   String batchId,String subscription_amount,String key) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authid);
        params.put("authToken", authToken);
        params.put("userType", userType);
        params.put("instituteId", instituteId);
        params.put("batchId", batchId);
        params.put("subscriptionAmount", subscription_amount);
        params.put("subscriptionKey", key);
        HashMapLog.getHashMapLog("callStudentSubscription", params);
        Call<BaseResponse> studentsubscriptionCall = APIClient.getClient()
                .create(APIInterface.class).postStudentSubscription(params);
        return studentsubscriptionCall;
    }

    /**
     * Posts a live-class chat message as multipart. The optional attachment goes under mediaFile,
     * and message text, type and sender name go as text parts; all three text values must be
     * non-null even when only a file is sent.
     */
    public static Call<BaseResponse> callAddLiveclassMes(Context context, String authId, String authToken, String userType, String instituteId,
                                                         String liveclassId, String chat_message,String message_type,String chat_user_name,File liveclassimg) {
        MediaType mediaType = MediaType.parse("multipart/form-data");
        MultipartBody.Part addLiveclassChatimg = null;
        // Without an attachment the part stays null and the message consists of the text parts
        // alone.
        if (liveclassimg != null) {
            RequestBody LiveclassClassImg = RequestBody.create(mediaType, liveclassimg);
            addLiveclassChatimg = MultipartBody.Part.createFormData("mediaFile", Uri
                    .fromFile(liveclassimg)
                    .toString(), LiveclassClassImg);
        }
        RequestBody authIdPart = RequestBody.create(MediaType.parse("text/plain"), authId);
        RequestBody authTokenPart = RequestBody.create(MediaType.parse("text/plain"), authToken);
        RequestBody userTypePart = RequestBody.create(MediaType.parse("text/plain"), userType);
        RequestBody instituteIdPart = RequestBody.create(MediaType.parse("text/plain"), instituteId);
        RequestBody liveclassIdPart = RequestBody.create(MediaType.parse("text/plain"), liveclassId);
        RequestBody chat_messagePart = RequestBody.create(MediaType.parse("text/plain"), chat_message);
        RequestBody message_typePart = RequestBody.create(MediaType.parse("text/plain"), message_type);
        RequestBody chat_user_namePart = RequestBody.create(MediaType.parse("text/plain"), chat_user_name);

        // Part order is credentials, liveClassId, message, type, user name, then the file. This
        // must match postAddLiveClassChat exactly.
        Call<BaseResponse> addLiveClassMessageCall = APIClient.getClient()
                .create(APIInterface.class).postAddLiveClassChat(authIdPart,authTokenPart,
                        userTypePart,instituteIdPart,liveclassIdPart,chat_messagePart,
                        message_typePart,chat_user_namePart, addLiveclassChatimg
                );
        return addLiveClassMessageCall;
    }
    /**
     * Adds a teacher via multipart. Name, contact number and email are text parts, and the
     * optional photo goes under teacherProfilePhoto.
     */
    public static Call<BaseResponse> callAddTeacher(Context context, String authId, String authToken, String userType, String instituteId,
                                                             String teacherName, String teacherContactNumber,String teacherEmail, File teacherProfilePhoto) {
        MediaType mediaType = MediaType.parse("multipart/form-data");
        MultipartBody.Part profilePhoto = null;
        if (teacherProfilePhoto != null) {
            // The photo is read when the Call runs, not here, so the file must still exist at that
            // time.
            RequestBody TeacheProfilePhoto = RequestBody.create(mediaType, teacherProfilePhoto);
            profilePhoto = MultipartBody.Part.createFormData("teacherProfilePhoto", Uri
                    .fromFile(teacherProfilePhoto)
                    .toString(), TeacheProfilePhoto);
        }
        RequestBody authIdPart = RequestBody.create(MediaType.parse("text/plain"), authId);
        RequestBody authTokenPart = RequestBody.create(MediaType.parse("text/plain"), authToken);
        RequestBody userTypePart = RequestBody.create(MediaType.parse("text/plain"), userType);
        RequestBody instituteIdPart = RequestBody.create(MediaType.parse("text/plain"), instituteId);
        RequestBody teacherNamePart = RequestBody.create(MediaType.parse("text/plain"), teacherName);
        RequestBody teacherContactNumberPart = RequestBody.create(MediaType.parse("text/plain"), teacherContactNumber);
        RequestBody teacherEmailPart = RequestBody.create(MediaType.parse("text/plain"), teacherEmail);

        // The photo part is last and may be null; the seven text parts before it keep the
        // interface's order.
        Call<BaseResponse> addTeacherCall = APIClient.getClient()
                .create(APIInterface.class).postAddTeacher(authIdPart,authTokenPart,
                        userTypePart,instituteIdPart,teacherNamePart,teacherContactNumberPart,
                        teacherEmailPart, profilePhoto
                );
        return addTeacherCall;
    }

    /**
     * Edits a teacher by teacherId with name, contact number and optional photo. Unlike
     * callAddTeacher, no email part is built. It returns EditTeacherBaseResponse instead of a
     * plain BaseResponse.
     */
    public static Call<EditTeacherBaseResponse> callEditTeacher(Context context, String authId, String authToken, String userType, String instituteId, String teacherId,
                                                                String teacherName, String teacherContactNumber, File teacherProfilePhoto) {
        MediaType mediaType = MediaType.parse("multipart/form-data");
        MultipartBody.Part profilePhoto = null;
        if (teacherProfilePhoto != null) {
            RequestBody TeacheProfilePhoto = RequestBody.create(mediaType, teacherProfilePhoto);
            profilePhoto = MultipartBody.Part.createFormData("teacherProfilePhoto", Uri
                    .fromFile(teacherProfilePhoto)
                    .toString(), TeacheProfilePhoto);
        }
        RequestBody authIdPart = RequestBody.create(MediaType.parse("text/plain"), authId);
        RequestBody authTokenPart = RequestBody.create(MediaType.parse("text/plain"), authToken);
        RequestBody userTypePart = RequestBody.create(MediaType.parse("text/plain"), userType);
        RequestBody instituteIdPart = RequestBody.create(MediaType.parse("text/plain"), instituteId);
        RequestBody teacheridPart = RequestBody.create(MediaType.parse("text/plain"), teacherId);
        RequestBody teacherNamePart = RequestBody.create(MediaType.parse("text/plain"), teacherName);
        RequestBody teacherContactNumberPart = RequestBody.create(MediaType.parse("text/plain"), teacherContactNumber);

        // teacheridPart sits between instituteId and the name, matching postEditTeacher's
        // parameter order.
        Call<EditTeacherBaseResponse> editTeacherCall = APIClient.getClient()
                .create(APIInterface.class).postEditTeacher(authIdPart,authTokenPart,
                        userTypePart,instituteIdPart, teacheridPart, teacherNamePart,teacherContactNumberPart, profilePhoto
                );
        return editTeacherCall;
    }
    /**
     * Creates a batch as multipart. Start date, end date, timing and fee are all text parts, and
     * the optional image goes under batchImage. batchFee is a String and is never parsed here.
     */
    public static Call<BaseResponse> callAddBatch(Context context, String authId, String authToken, String userType, String instituteId,
                                                        String batchName, String batchStartDate,String batchEndDate,String batchTiming,String batchFee,File batchImg) {
        MediaType mediaType = MediaType.parse("multipart/form-data");
        MultipartBody.Part addBatchImg = null;
        if (batchImg != null) {
            // The image is streamed from disk when the request is written, so the caller must not
            // remove it before the Call finishes.
            RequestBody BatchImg = RequestBody.create(mediaType, batchImg);
            addBatchImg = MultipartBody.Part.createFormData("batchImage", Uri
                    .fromFile(batchImg)
                    .toString(), BatchImg);
        }
        RequestBody authIdPart = RequestBody.create(MediaType.parse("text/plain"), authId);
        RequestBody authTokenPart = RequestBody.create(MediaType.parse("text/plain"), authToken);
        RequestBody userTypePart = RequestBody.create(MediaType.parse("text/plain"), userType);
        RequestBody instituteIdPart = RequestBody.create(MediaType.parse("text/plain"), instituteId);
        RequestBody batchNamePart = RequestBody.create(MediaType.parse("text/plain"), batchName);
        RequestBody batchstartdatePart = RequestBody.create(MediaType.parse("text/plain"), batchStartDate);
        RequestBody batchEndDatePart = RequestBody.create(MediaType.parse("text/plain"), batchEndDate);
        RequestBody batchTimingPart = RequestBody.create(MediaType.parse("text/plain"), batchTiming);
        RequestBody batchfeePart = RequestBody.create(MediaType.parse("text/plain"), batchFee);

        // Part order is credentials, name, start date, end date, timing, fee, image, and it must
        // line up with postAddBatch.
        Call<BaseResponse> addBacthCall = APIClient.getClient()
                .create(APIInterface.class).postAddBatch(authIdPart,authTokenPart,
                        userTypePart,instituteIdPart, batchNamePart, batchstartdatePart,batchEndDatePart,
                        batchTimingPart,batchfeePart, addBatchImg
                );
        return addBacthCall;
    }
    /**
     * Same fields as callAddBatch plus a batchId part that names the batch being edited. The image
     * remains optional under the same batchImage field.
     */
    public static Call<BaseResponse> callEditBatch(Context context, String authId, String authToken, String userType, String instituteId, String batchId,
                                                  String batchName, String batchStartDate,String batchEndDate,String batchTiming,String batchFee,File batchImg) {
        MediaType mediaType = MediaType.parse("multipart/form-data");
        MultipartBody.Part addBatchImg = null;
        if (batchImg != null) {
            RequestBody BatchImg = RequestBody.create(mediaType, batchImg);
            addBatchImg = MultipartBody.Part.createFormData("batchImage", Uri
                    .fromFile(batchImg)
                    .toString(), BatchImg);
        }
        RequestBody authIdPart = RequestBody.create(MediaType.parse("text/plain"), authId);
        RequestBody authTokenPart = RequestBody.create(MediaType.parse("text/plain"), authToken);
        RequestBody userTypePart = RequestBody.create(MediaType.parse("text/plain"), userType);
        RequestBody instituteIdPart = RequestBody.create(MediaType.parse("text/plain"), instituteId);
        RequestBody batchIdPart = RequestBody.create(MediaType.parse("text/plain"), batchId);
        RequestBody batchNamePart = RequestBody.create(MediaType.parse("text/plain"), batchName);
        RequestBody batchstartdatePart = RequestBody.create(MediaType.parse("text/plain"), batchStartDate);
        RequestBody batchEndDatePart = RequestBody.create(MediaType.parse("text/plain"), batchEndDate);
        RequestBody batchTimingPart = RequestBody.create(MediaType.parse("text/plain"), batchTiming);
        RequestBody batchfeePart = RequestBody.create(MediaType.parse("text/plain"), batchFee);

        // batchIdPart is inserted right after instituteId, ahead of the name, in postEditBatch's
        // order.
        Call<BaseResponse> editBacthCall = APIClient.getClient()
                .create(APIInterface.class).postEditBatch(authIdPart,authTokenPart,
                        userTypePart,instituteIdPart, batchIdPart, batchNamePart, batchstartdatePart,
                        batchEndDatePart,
                        batchTimingPart,batchfeePart, addBatchImg
                );
        return editBacthCall;
    }
    /**
     * instituteId precedes userType in this signature. The batchId argument is sent under the key
     * deleteBatchId, not batchId.
     */
    public static Call<BaseResponse> callDeleteBatch(Context context, String authid, String authToken, String instituteId, String userType, String batchId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authid);
        params.put("authToken", authToken);
        params.put("instituteId", instituteId);
        params.put("userType", userType);
        params.put("deleteBatchId", batchId);
        HashMapLog.getHashMapLog("callDeleteBatch", params);
        Call<BaseResponse> deleteBatchCall = APIClient.getClient()
                .create(APIInterface.class).postDeleteBatch(params);
        return deleteBatchCall;
    }
    /**
     * Registers a student as multipart without authId or authToken, so no session is needed. Email
     * and password are the first two parts passed to the interface, ahead of userType and
     * instituteId.
     */
    public static Call<BaseResponse> callAddStudnet(Context context, String userType, String instituteId, String studentName, String studentEmail,
                                                 String studentContactNumber, String studentPassword, File studentProfilePhoto) {
        MediaType mediaType = MediaType.parse("multipart/form-data");
        MultipartBody.Part studentProfilePhto = null;
        // The profile photo is optional under studentProfilePhoto and is read only when the Call
        // runs.
        if (studentProfilePhoto != null) {
            RequestBody StudentProfilePhoto = RequestBody.create(mediaType, studentProfilePhoto);
            studentProfilePhto = MultipartBody.Part.createFormData("studentProfilePhoto", Uri
                    .fromFile(studentProfilePhoto)
                    .toString(), StudentProfilePhoto);
        }
        RequestBody studentEmailPart = RequestBody.create(MediaType.parse("text/plain"), studentEmail);
        // The password goes out as a text/plain part exactly as given; nothing here hashes it.
        RequestBody studentPasswordPart = RequestBody.create(MediaType.parse("text/plain"), studentPassword);
        RequestBody userTypePart = RequestBody.create(MediaType.parse("text/plain"), userType);
        RequestBody instituteIdPart = RequestBody.create(MediaType.parse("text/plain"), instituteId);
        RequestBody studentNamePart = RequestBody.create(MediaType.parse("text/plain"), studentName);
        RequestBody studentContactNumberPart = RequestBody.create(MediaType.parse("text/plain"), studentContactNumber);

        Call<BaseResponse> addStudentCall = APIClient.getClient()
                .create(APIInterface.class).postAddStudent(studentEmailPart,studentPasswordPart,
                        userTypePart,instituteIdPart,studentNamePart,studentContactNumberPart, studentProfilePhto
                );
        return addStudentCall;
    }
   /**
    * Edits a student by studentId with name, contact number, email and an optional photo. It
    * reuses the studentProfilePhoto field name from registration and returns
    * EditStudentProfileBaseResponse.
    */
   public static Call<EditStudentProfileBaseResponse> callEditStudent(Context context, String authId, String authToken,String userType,
                                                                     String instituteId, String studentId,String studentName,
                                                                     String studentContactNumber,String studentEmail,File editStudentProfilePhoto) {
        MediaType mediaType = MediaType.parse("multipart/form-data");
        MultipartBody.Part editStudentProfilePhto = null;
        if (editStudentProfilePhoto != null) {
            RequestBody EditStudentProfilePhoto = RequestBody.create(mediaType, editStudentProfilePhoto);
            editStudentProfilePhto = MultipartBody.Part.createFormData("studentProfilePhoto", Uri
                    .fromFile(editStudentProfilePhoto)
                    .toString(), EditStudentProfilePhoto);
        }
        RequestBody authIdPart = RequestBody.create(MediaType.parse("text/plain"), authId);
        RequestBody authTokenPart = RequestBody.create(MediaType.parse("text/plain"), authToken);
        RequestBody userTypePart = RequestBody.create(MediaType.parse("text/plain"), userType);
        RequestBody instituteIdPart = RequestBody.create(MediaType.parse("text/plain"), instituteId);
        RequestBody studentIdPart = RequestBody.create(MediaType.parse("text/plain"), studentId);
        RequestBody studentNamePart = RequestBody.create(MediaType.parse("text/plain"), studentName);
        RequestBody studentContactNumberPart = RequestBody.create(MediaType.parse("text/plain"), studentContactNumber);
        RequestBody studentEmailPart = RequestBody.create(MediaType.parse("text/plain"), studentEmail);

        // Part order ends with contact number, email, then photo, which is the reverse of
        // callAddStudnet, where email came first.
        Call<EditStudentProfileBaseResponse> editStudentCall = APIClient.getClient()
                .create(APIInterface.class).postEditStudent(authIdPart,authTokenPart,
                        userTypePart,instituteIdPart,studentIdPart,studentNamePart,studentContactNumberPart,studentEmailPart, editStudentProfilePhto
                );
        return editStudentCall;
    }
    /**
     * Edits a sub-admin as multipart, sending password and address together with the contact
     * fields. The optional photo goes under subAdminProfilePhoto.
     */
    public static Call<EditSubadminBaseResponse> callEditSubAdmin(Context context, String authId, String authToken, String userType, String instituteId,
                                                                  String subAdminId, String subAdminName,
                                                                  String subAdminContactNumber, String subAdminEmail, String subAdminPassword,
                                                                  String subAdminAddress, File subAdminProfilePhoto) {
        MediaType mediaType = MediaType.parse("multipart/form-data");
        MultipartBody.Part subadminProfilePhto = null;
        if (subAdminProfilePhoto != null) {
            RequestBody SubadminProfilePhoto = RequestBody.create(mediaType, subAdminProfilePhoto);
            subadminProfilePhto = MultipartBody.Part.createFormData("subAdminProfilePhoto", Uri
                    .fromFile(subAdminProfilePhoto)
                    .toString(), SubadminProfilePhoto);
        }
        RequestBody authIdPart = RequestBody.create(MediaType.parse("text/plain"), authId);
        RequestBody authTokenPart = RequestBody.create(MediaType.parse("text/plain"), authToken);
        RequestBody userTypePart = RequestBody.create(MediaType.parse("text/plain"), userType);
        RequestBody instituteIdPart = RequestBody.create(MediaType.parse("text/plain"), instituteId);
        RequestBody subAdminIdPart = RequestBody.create(MediaType.parse("text/plain"), subAdminId);
        RequestBody subAdminNamePart = RequestBody.create(MediaType.parse("text/plain"), subAdminName);
        RequestBody subAdminContactNumberPart = RequestBody.create(MediaType.parse("text/plain"), subAdminContactNumber);
        RequestBody subAdminEmailPart = RequestBody.create(MediaType.parse("text/plain"), subAdminEmail);
        // The password is sent as a plain text part on every edit, so callers must supply the
        // current value even when only another field changes.
        RequestBody subAdminPasswordPart = RequestBody.create(MediaType.parse("text/plain"), subAdminPassword);
        RequestBody subAdminAddressPart = RequestBody.create(MediaType.parse("text/plain"), subAdminAddress);

        // Ten text parts come before the photo part, and all of them must follow
        // postEditSubAdmin's order.
        Call<EditSubadminBaseResponse> editSubAdminCall = APIClient.getClient()
                .create(APIInterface.class).postEditSubAdmin(authIdPart,authTokenPart,
                        userTypePart,instituteIdPart, subAdminIdPart, subAdminNamePart, subAdminContactNumberPart, subAdminEmailPart,
                        subAdminPasswordPart, subAdminAddressPart, subadminProfilePhto
                );
        return editSubAdminCall;
    }
    /**
     * Lists homework for a batch filtered by the status string, sent under the key Homework_status
     * with a capital H and an underscore.
     */
    public static Call<GetHomeWorkListBaseResponse> callGetHomeWorkList(Context context, String authid, String authToken, String usertype, String instituteid,
                                                                  String batchId, String status) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authid);
        params.put("authToken", authToken);
        params.put("userType", usertype);
        params.put("instituteId", instituteid);
        params.put("batchId", batchId);
        params.put("Homework_status", status);
        HashMapLog.getHashMapLog("callGetHomeWorkList", params);
        Call<GetHomeWorkListBaseResponse> getHomeWorkListCall = APIClient.getClient()
                .create(APIInterface.class).postGetHomeWorkList(params);
        return getHomeWorkListCall;
    }
    /**
     * Sends the four session fields and the homeworkId argument to postStudentSubmitedHWList and
     * returns the unexecuted Call.
     */
    public static Call<HWSubmitStudListBaseResponse> callGetStudentSubmitedHWList(Context context, String authid, String authToken, String usertype, String instituteid,
                                                                        String homeworkId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authid);
        params.put("authToken", authToken);
        params.put("userType", usertype);
        params.put("instituteId", instituteid);
        params.put("batchId", homeworkId);
        HashMapLog.getHashMapLog("callGetStudentSubmitedHWList", params);
        Call<HWSubmitStudListBaseResponse> getStudentSubmitedHWCall = APIClient.getClient()
                .create(APIInterface.class).postStudentSubmitedHWList(params);
        return getStudentSubmitedHWCall;
    }
    /**
     * Marks one submission by homeworkSubmissionId with a status string under
     * homeworkSubmission_status. batchId is also sent so the request carries its batch context.
     */
    public static Call<BaseResponse> callHomeWorkChecked(Context context, String authid, String authToken, String usertype, String instituteid,
                                                         String batchId,String homeworkSubmissionId,String homeworkSubmissionStatus) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authid);
        params.put("authToken", authToken);
        params.put("userType", usertype);
        params.put("instituteId", instituteid);
        params.put("batchId", batchId);
        params.put("homeworkSubmissionId", homeworkSubmissionId);
        params.put("homeworkSubmission_status", homeworkSubmissionStatus);
        HashMapLog.getHashMapLog("callGetStudentSubmitedHWList", params);
        Call<BaseResponse> homeWorkCheckedCall = APIClient.getClient()
                .create(APIInterface.class).postHomeWorkChecked(params);
        return homeWorkCheckedCall;
    }
    /**
     * Adds a book with two optional files, a PDF under bookfile and a thumbnail under bookthumb,
     * next to text parts for the session fields, batch and book name. Each file is checked on its
     * own, so either, both or neither may be sent.
     */
    public static Call<BaseResponse> callAddBook(Context context, String authId, String authToken, String usertype, String instituteId,
                                                 String batchId, String bookName, File bookThumb, File pdfFile)
    {
        MediaType mediaType = MediaType.parse("multipart/form-data");
        MultipartBody.Part addbookFile = null;
        MultipartBody.Part addBookThumb = null;
        // The PDF part is built first here but passed after the thumbnail below; only the argument
        // order in the interface call decides which slot each part fills.
        if (pdfFile != null) {
            RequestBody AddpdfFile = RequestBody.create(mediaType, pdfFile);
            addbookFile = MultipartBody.Part.createFormData("bookfile", Uri
                    .fromFile(pdfFile)
                    .toString(), AddpdfFile);
        }
        if (bookThumb != null) {
            RequestBody AddBookThumb = RequestBody.create(mediaType, bookThumb);
            addBookThumb = MultipartBody.Part.createFormData("bookthumb", Uri
                    .fromFile(bookThumb)
                    .toString(), AddBookThumb);
        }

        RequestBody authIdPart = RequestBody.create(MediaType.parse("text/plain"), authId);
        RequestBody authTokenPart = RequestBody.create(MediaType.parse("text/plain"), authToken);
        RequestBody userTypePart = RequestBody.create(MediaType.parse("text/plain"), usertype);
        RequestBody instituteIdPart = RequestBody.create(MediaType.parse("text/plain"), instituteId);
        RequestBody batchIdPart = RequestBody.create(MediaType.parse("text/plain"), batchId);
        RequestBody bookNamePart = RequestBody.create(MediaType.parse("text/plain"), bookName);

        // Order is credentials, batch, name, then thumbnail, then PDF. Swapping the last two would
        // compile, because both are MultipartBody.Part.
        Call<BaseResponse> addBookCall = APIClient.getClient()
                .create(APIInterface.class).postAddBook(authIdPart,authTokenPart,userTypePart,
                        instituteIdPart,batchIdPart,bookNamePart,addBookThumb,addbookFile);
        return addBookCall;
    }
    /**
     * Same layout as callAddBook plus a bookId part. Each of the two files is optional on its own,
     * so an edit can replace only the thumbnail or only the PDF.
     */
    public static Call<BaseResponse> callEditBook(Context context, String authId, String authToken, String usertype, String instituteId,
                                                                String batchId, String bookId, String bookName, File bookThumb, File pdfFile)
    {
        MediaType mediaType = MediaType.parse("multipart/form-data");
        MultipartBody.Part editbookFile = null;
        MultipartBody.Part editBookThumb = null;
        if (pdfFile != null) {
            RequestBody EditpdfFile = RequestBody.create(mediaType, pdfFile);
            editbookFile = MultipartBody.Part.createFormData("bookfile", Uri
                    .fromFile(pdfFile)
                    .toString(), EditpdfFile);
        }
        if (bookThumb != null) {
            RequestBody EditBookThumb = RequestBody.create(mediaType, bookThumb);
            editBookThumb = MultipartBody.Part.createFormData("bookthumb", Uri
                    .fromFile(bookThumb)
                    .toString(), EditBookThumb);
        }

        RequestBody authIdPart = RequestBody.create(MediaType.parse("text/plain"), authId);
        RequestBody authTokenPart = RequestBody.create(MediaType.parse("text/plain"), authToken);
        RequestBody userTypePart = RequestBody.create(MediaType.parse("text/plain"), usertype);
        RequestBody instituteIdPart = RequestBody.create(MediaType.parse("text/plain"), instituteId);
        RequestBody batchIdPart = RequestBody.create(MediaType.parse("text/plain"), batchId);
        RequestBody bookIdPart = RequestBody.create(MediaType.parse("text/plain"), bookId);
        RequestBody bookNamePart = RequestBody.create(MediaType.parse("text/plain"), bookName);

        // bookIdPart comes before the name, and the thumbnail again precedes the PDF, matching
        // postEditBook.
        Call<BaseResponse> editBookCall = APIClient.getClient()
                .create(APIInterface.class).postEditBook(authIdPart,authTokenPart,userTypePart,
                        instituteIdPart,batchIdPart,bookIdPart,bookNamePart,editBookThumb,editbookFile);
        return editBookCall;
    }
    /**
     * Deletes a book by deleteBookId within batchId using a map request, since no file is
     * involved.
     */
    public static Call<BaseResponse> callDeleteBook(Context context, String authid, String authToken, String usertype, String instituteid,
                                                     String batchId,String deleteBookId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authid);
        params.put("authToken", authToken);
        params.put("userType", usertype);
        params.put("instituteId", instituteid);
        params.put("batchId", batchId);
        params.put("deleteBookId", deleteBookId);
        HashMapLog.getHashMapLog("callDeleteBook", params);
        Call<BaseResponse> deleteBookCall = APIClient.getClient()
                .create(APIInterface.class).postDeleteBook(params);
        return deleteBookCall;
    }
    /**
     * Creates homework as multipart. Title, description, subject, chapter, start date and due date
     * are all text parts, and one optional attachment goes under homeworkfile. The subject and
     * chapter are sent as whatever strings the caller passes.
     */
    public static Call<BaseResponse> callAddHomeWork(Context context, String authId, String authToken, String userType, String instituteId,
                                                     String batchId, String homeworkTitle,String homeworkDescription, String homeworkSubject,
                                                     String homeworkChapter, String homeworkStartDate, String homeworkDueDate,
                                                     File homeworkFilePart) {
        MediaType mediaType = MediaType.parse("multipart/form-data");
        MultipartBody.Part AddhomeworkFilePart = null;
        // When no attachment is given the part stays null. The six descriptive text parts are
        // still required to be non-null strings.
        if (homeworkFilePart != null) {
            RequestBody AHomeWorkFile = RequestBody.create(mediaType, homeworkFilePart);
            AddhomeworkFilePart = MultipartBody.Part.createFormData("homeworkfile", Uri
                    .fromFile(homeworkFilePart)
                    .toString(), AHomeWorkFile);
        }

        RequestBody authIdPart = RequestBody.create(MediaType.parse("text/plain"), authId);
        RequestBody authTokenPart = RequestBody.create(MediaType.parse("text/plain"), authToken);
        RequestBody userTypePart = RequestBody.create(MediaType.parse("text/plain"), userType);
        RequestBody instituteIdPart = RequestBody.create(MediaType.parse("text/plain"), instituteId);
        RequestBody batchIdPart = RequestBody.create(MediaType.parse("text/plain"), batchId);
        RequestBody homeworkTitlePart = RequestBody.create(MediaType.parse("text/plain"), homeworkTitle);
        RequestBody homeworkDescriptionPart = RequestBody.create(MediaType.parse("text/plain"), homeworkDescription);
        RequestBody homeworkSubjectPart = RequestBody.create(MediaType.parse("text/plain"), homeworkSubject);
        RequestBody homeworkChapterPart = RequestBody.create(MediaType.parse("text/plain"), homeworkChapter);
        RequestBody homeworkStartDatePart = RequestBody.create(MediaType.parse("text/plain"), homeworkStartDate);
        RequestBody homeworkDueDatePart = RequestBody.create(MediaType.parse("text/plain"), homeworkDueDate);

        // The attachment is passed last, after the due date, in postAddHomeWork's order.
        Call<BaseResponse> addHomeWorkCall = APIClient.getClient()
                .create(APIInterface.class).postAddHomeWork(authIdPart,authTokenPart,userTypePart,
                        instituteIdPart,batchIdPart,homeworkTitlePart,homeworkDescriptionPart,homeworkSubjectPart,homeworkChapterPart,
                        homeworkStartDatePart, homeworkDueDatePart, AddhomeworkFilePart);
        return addHomeWorkCall;
    }
    /**
     * Same as callAddHomeWork with a homeworkId part that names the record. The attachment is
     * optional and uses the same homeworkfile field.
     */
    public static Call<BaseResponse> callEditHomeWork(Context context, String authId, String authToken, String userType, String instituteId,
                                                     String batchId,String homeworkId, String homeworkTitle,String homeworkDescription, String homeworkSubject,
                                                     String homeworkChapter, String homeWorkStartDate, String homeWorkDueDate, File homeworkFilePart)
    {
        MediaType mediaType = MediaType.parse("multipart/form-data");
        MultipartBody.Part EdithomeworkFilePart = null;
        if (homeworkFilePart != null) {
            RequestBody EHomeWorkFile = RequestBody.create(mediaType, homeworkFilePart);
            EdithomeworkFilePart = MultipartBody.Part.createFormData("homeworkfile", Uri
                    .fromFile(homeworkFilePart)
                    .toString(), EHomeWorkFile);
        }

        RequestBody authIdPart = RequestBody.create(MediaType.parse("text/plain"), authId);
        RequestBody authTokenPart = RequestBody.create(MediaType.parse("text/plain"), authToken);
        RequestBody userTypePart = RequestBody.create(MediaType.parse("text/plain"), userType);
        RequestBody instituteIdPart = RequestBody.create(MediaType.parse("text/plain"), instituteId);
        RequestBody batchIdPart = RequestBody.create(MediaType.parse("text/plain"), batchId);
        RequestBody homeworkIdPart = RequestBody.create(MediaType.parse("text/plain"), homeworkId);
        RequestBody homeworkTitlePart = RequestBody.create(MediaType.parse("text/plain"), homeworkTitle);
        RequestBody homeworkDescriptionPart = RequestBody.create(MediaType.parse("text/plain"), homeworkDescription);
        RequestBody homeworkSubjectPart = RequestBody.create(MediaType.parse("text/plain"), homeworkSubject);
        RequestBody homeworkChapterPart = RequestBody.create(MediaType.parse("text/plain"), homeworkChapter);
        RequestBody homeworkStartDatePart = RequestBody.create(MediaType.parse("text/plain"), homeWorkStartDate);
        RequestBody HomeWorkdueDatePart = RequestBody.create(MediaType.parse("text/plain"), homeWorkDueDate);

        // homeworkIdPart sits right after batchId; the attachment part stays last.
        Call<BaseResponse> editHomeWorkCall = APIClient.getClient()
                .create(APIInterface.class).postEditHomeWork(authIdPart,authTokenPart,userTypePart,
                        instituteIdPart,batchIdPart,homeworkIdPart,homeworkTitlePart,homeworkDescriptionPart,homeworkSubjectPart,homeworkChapterPart,
                        homeworkStartDatePart,HomeWorkdueDatePart,EdithomeworkFilePart);
        return editHomeWorkCall;
    }

    /**
     * Deletes homework by deleteHomeworkId in a batch via a map request.
     */
    public static Call<BaseResponse> callDeleteHomeWork(Context context, String authid, String authToken, String usertype, String instituteid,
                                                        String batchId,String deleteHomeworkId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authid);
        params.put("authToken", authToken);
        params.put("userType", usertype);
        params.put("instituteId", instituteid);
        params.put("batchId", batchId);
        params.put("deleteHomeworkId", deleteHomeworkId);
        HashMapLog.getHashMapLog("callDeleteHomeWork", params);
        Call<BaseResponse> deleteHomeWorkCall = APIClient.getClient()
                .create(APIInterface.class).postDeleteHomeWork(params);
        return deleteHomeWorkCall;
    }
    /**
     * Adds a gallery entry with a title and an optional image under GalleryImg. The gTitle
     * argument is sent as the title part.
     */
    public static Call<BaseResponse> callAddGallery(Context context, String authId, String authToken, String userType, String instituteId,
                                                     String batchId, String gTitle, File gImage) {
        MediaType mediaType = MediaType.parse("multipart/form-data");
        MultipartBody.Part addGalleryImage = null;
        if (gImage != null) {
            RequestBody GalleryImgFile = RequestBody.create(mediaType, gImage);
            // The image file is read from disk when the Call executes, not at this point.
            addGalleryImage = MultipartBody.Part.createFormData("GalleryImg", Uri
                    .fromFile(gImage)
                    .toString(), GalleryImgFile);
        }

        RequestBody authIdPart = RequestBody.create(MediaType.parse("text/plain"), authId);
        RequestBody authTokenPart = RequestBody.create(MediaType.parse("text/plain"), authToken);
        RequestBody userTypePart = RequestBody.create(MediaType.parse("text/plain"), userType);
        RequestBody instituteIdPart = RequestBody.create(MediaType.parse("text/plain"), instituteId);
        RequestBody batchIdPart = RequestBody.create(MediaType.parse("text/plain"), batchId);
        RequestBody titlePart = RequestBody.create(MediaType.parse("text/plain"), gTitle);

        // Part order is credentials, batch, title, image, matching postAddGallery.
        Call<BaseResponse> addGalleryCall = APIClient.getClient()
                .create(APIInterface.class).postAddGallery(authIdPart,authTokenPart,userTypePart,
                        instituteIdPart, batchIdPart, titlePart, addGalleryImage);
        return addGalleryCall;
    }
    /**
     * Deletes a gallery entry. The gId argument goes under the key deletegalleryId, all lowercase
     * after the first word.
     */
    public static Call<BaseResponse> callDeleteGallery(Context context, String authid, String authToken, String usertype, String instituteid,
                                                        String batchId,String gId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authid);
        params.put("authToken", authToken);
        params.put("userType", usertype);
        params.put("instituteId", instituteid);
        params.put("batchId", batchId);
        params.put("deletegalleryId", gId);
        HashMapLog.getHashMapLog("callDeleteGallery", params);
        Call<BaseResponse> deleteGalleryCall = APIClient.getClient()
                .create(APIInterface.class).postDeleteGallery(params);
        return deleteGalleryCall;
    }
    /**
     * Edits a gallery entry by gId. The title and optional image are sent as in callAddGallery,
     * and the id part is placed before the title.
     */
    public static Call<BaseResponse> callEditGallery(Context context, String authId, String authToken, String userType, String instituteId,
                                                     String batchId, String gId, String gTitle, File gImage) {
        MediaType mediaType = MediaType.parse("multipart/form-data");
        MultipartBody.Part editGalleryImage = null;
        if (gImage != null) {
            RequestBody GalleryImgFile = RequestBody.create(mediaType, gImage);
            editGalleryImage = MultipartBody.Part.createFormData("GalleryImg", Uri
                    .fromFile(gImage)
                    .toString(), GalleryImgFile);
        }

        RequestBody authIdPart = RequestBody.create(MediaType.parse("text/plain"), authId);
        RequestBody authTokenPart = RequestBody.create(MediaType.parse("text/plain"), authToken);
        RequestBody userTypePart = RequestBody.create(MediaType.parse("text/plain"), userType);
        RequestBody instituteIdPart = RequestBody.create(MediaType.parse("text/plain"), instituteId);
        RequestBody batchIdPart = RequestBody.create(MediaType.parse("text/plain"), batchId);
        RequestBody gIdPart = RequestBody.create(MediaType.parse("text/plain"), gId);
        RequestBody titlePart = RequestBody.create(MediaType.parse("text/plain"), gTitle);
        Call<BaseResponse> editGalleryCall = APIClient.getClient()
                .create(APIInterface.class).postEditGallery(authIdPart,authTokenPart,userTypePart,
                        instituteIdPart, batchIdPart, gIdPart, titlePart, editGalleryImage);
        return editGalleryCall;
    }

    /**
     * Uploads a banner with only the four session parts and an optional file under bannerImage. No
     * batch or title is sent, so banners are tied to the institute alone.
     */
    public static Call<BaseResponse> callAddBanner(Context mContext, String authId, String authToken, String userType,
                                                       String instituteID, File bannerImage)
    {
        MediaType mediaType = MediaType.parse("multipart/form-data");
        MultipartBody.Part file = null;
        if (bannerImage != null) {
            RequestBody BannerImageFile = RequestBody.create(mediaType, bannerImage);
            // Builds the part in one line but in the same way as the other uploads: the full file
            // URI becomes the filename, and the file is read when the request is written.
            file = MultipartBody.Part.createFormData("bannerImage", Uri.fromFile(bannerImage).toString(), BannerImageFile);
        }
        RequestBody authIdPart = RequestBody.create(MediaType.parse("text/plain"), authId);
        RequestBody authTokenPart = RequestBody.create(MediaType.parse("text/plain"), authToken);
        RequestBody userTypePart = RequestBody.create(MediaType.parse("text/plain"), userType);
        RequestBody instituteIdPart = RequestBody.create(MediaType.parse("text/plain"), instituteID);

        // The file part is the fifth and last argument, after the four credential parts.
        Call<BaseResponse> addBannerCall = APIClient.getClient()
                .create(APIInterface.class).postAddBanner(authIdPart,authTokenPart,userTypePart,instituteIdPart,file);
        return addBannerCall;
    }
    /**
     * Deletes a banner by bannerId using a map; like the upload, it carries no batchId.
     */
    public static Call<BaseResponse> callDeleteBanner(Context mContext, String authId, String authToken, String userType,
                                                      String instituteId, String bannerId)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authId);
        params.put("authToken", authToken);
        params.put("userType", userType);
        params.put("instituteId", instituteId);
        params.put("bannerId", bannerId);
        HashMapLog.getHashMapLog("callDeleteBanner", params);
        Call<BaseResponse> deleteBannerCall = APIClient.getClient()
                .create(APIInterface.class).postDeleteBanner(params);
        return deleteBannerCall;
    }
    /**
     * Lists the students who attempted one test, using lowercase testId and batchId with the
     * session fields.
     */
    public static Call<TestAttemptStudentListBaseResponse> callStudentListTestAttempts(Context mContext, String authId, String authToken,  String userType,
                                                                             String instituteId,String batchId,String testId)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authId);
        params.put("authToken", authToken);
        params.put("userType", userType);
        params.put("instituteId", instituteId);
        params.put("batchId", batchId);
        params.put("testId", testId);
        HashMapLog.getHashMapLog("callStudentListTestAttempts", params);
        Call<TestAttemptStudentListBaseResponse> getStudentListTestAttemptsCall = APIClient.getClient()
                .create(APIInterface.class).postStudentListTestAttempts(params);
        return getStudentListTestAttemptsCall;
    }
    /**
     * Creates a chapter under subjectId within batchId, with its name sent under chapterName.
     */
    public static Call<BaseResponse> callAddChapter(Context mContext, String authId, String authToken, String userType,
                                                               String instituteId,String batchId,String subjectId,String chapterName)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authId);
        params.put("authToken", authToken);
        params.put("userType", userType);
        params.put("instituteId", instituteId);
        params.put("batchId", batchId);
        params.put("subjectId", subjectId);
        params.put("chapterName", chapterName);
        HashMapLog.getHashMapLog("callAddChapter", params);
        Call<BaseResponse> getAddChapterCall = APIClient.getClient()
                .create(APIInterface.class).postAddChapter(params);
        return getAddChapterCall;
    }
    /**
     * Renames the chapter editChapterId inside its subject. The parameter order here is the common
     * userType-before-instituteId order.
     */
    public static Call<BaseResponse> callEditChapter(Context mContext, String authId, String authToken, String userType,
                                                     String instituteId, String batchId, String subjectId, String editChapterId, String chapterName)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authId);
        params.put("authToken", authToken);
        params.put("instituteId", instituteId);
        params.put("userType", userType);
        params.put("batchId", batchId);
        params.put("subjectId", subjectId);
        params.put("editChapterId", editChapterId);
        params.put("chapterName", chapterName);
        HashMapLog.getHashMapLog("callEditChapter", params);
        Call<BaseResponse> editChapterCall = APIClient.getClient()
                .create(APIInterface.class).postEditChapter(params);
        return editChapterCall;
    }
    /**
     * instituteId precedes userType in this signature. The chapter is named only by
     * deleteChapterId, with no batch or subject sent.
     */
    public static Call<BaseResponse> callDeleteChapter(Context mContext, String authId, String authToken, String instituteId,
                                                       String userType, String deleteChapterId)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authId);
        params.put("authToken", authToken);
        params.put("instituteId", instituteId);
        params.put("userType", userType);
        params.put("deleteChapterId", deleteChapterId);
        HashMapLog.getHashMapLog("callDeleteChapter", params);
        Call<BaseResponse> deleteChapterCall = APIClient.getClient()
                .create(APIInterface.class).postDeleteChapter(params);
        return deleteChapterCall;
    }
    /**
     * Lists chapters for one subject in a batch. The folder requests then use a chosen chapter's
     * id as their chapterId.
     */
    public static Call<ChapterListBaseResponse> callGetChapter(Context mContext, String authId, String authToken, String userType,
                                                                            String instituteId, String batchId, String subjectId)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("authId", authId);
        params.put("authToken", authToken);
        params.put("userType", userType);
        params.put("instituteId", instituteId);
        params.put("batchId", batchId);
        params.put("subjectId", subjectId);
        HashMapLog.getHashMapLog("callGetChapter", params);
        Call<ChapterListBaseResponse> getChapterListCall = APIClient.getClient()
                .create(APIInterface.class).postGetChapter(params);
        return getChapterListCall;
    }


    /**
     * Submits up to four homework files for one homeworkId. Each file is optional and checked on
     * its own, so any subset may be sent. The field names are offset from the parameter numbers:
     * the first file goes under homeworksubmissionfile, the second under homeworksubmissionfile1,
     * the third under homeworksubmissionfile2 and the fourth under homeworksubmissionfile3.
     */
    public static Call<BaseResponse> callSubmitHomeWork(Context context, String authId, String authToken, String userType, String instituteId,
                                                        String batchId, String homeworkId, File homeworkSubmissionFile1,
                                                        File homeworkSubmissionFile2, File homeworkSubmissionFile3, File homeworkSubmissionFile4) {
        MediaType mediaType = MediaType.parse("multipart/form-data");
        MultipartBody.Part homeworkSubmissionFile1Part = null;
        MultipartBody.Part homeworkSubmissionFile2Part = null;
        MultipartBody.Part homeworkSubmissionFile3Part = null;
        MultipartBody.Part homeworkSubmissionFile4Part = null;
        // A null first file leaves its part null while the other three are still built, so a
        // caller may fill, say, only the second and fourth slots.
        if (homeworkSubmissionFile1 != null) {
            RequestBody homeworkSMFile1 = RequestBody.create(mediaType, homeworkSubmissionFile1);
            homeworkSubmissionFile1Part = MultipartBody.Part.createFormData("homeworksubmissionfile", Uri
                    .fromFile(homeworkSubmissionFile1)
                    .toString(), homeworkSMFile1);
        }
        // The second argument maps to the field ending in 1. For example, passing a file only as
        // homeworkSubmissionFile2 sends just homeworksubmissionfile1.
        if (homeworkSubmissionFile2 != null) {
            RequestBody homeworkSMFile2 = RequestBody.create(mediaType, homeworkSubmissionFile2);
            homeworkSubmissionFile2Part = MultipartBody.Part.createFormData("homeworksubmissionfile1", Uri
                    .fromFile(homeworkSubmissionFile2)
                    .toString(), homeworkSMFile2);
        }
        if (homeworkSubmissionFile3 != null) {
            RequestBody homeworkSMFile3 = RequestBody.create(mediaType, homeworkSubmissionFile3);
            homeworkSubmissionFile3Part = MultipartBody.Part.createFormData("homeworksubmissionfile2", Uri
                    .fromFile(homeworkSubmissionFile3)
                    .toString(), homeworkSMFile3);
        }
        if (homeworkSubmissionFile4 != null) {
            RequestBody homeworkSMFile4 = RequestBody.create(mediaType, homeworkSubmissionFile4);
            homeworkSubmissionFile4Part = MultipartBody.Part.createFormData("homeworksubmissionfile3", Uri
                    .fromFile(homeworkSubmissionFile4)
                    .toString(), homeworkSMFile4);
        }
        // Only six text parts are sent; there is no description or status field for the
        // submission.
        RequestBody authIdPart = RequestBody.create(MediaType.parse("text/plain"), authId);
        RequestBody authTokenPart = RequestBody.create(MediaType.parse("text/plain"), authToken);
        RequestBody userTypePart = RequestBody.create(MediaType.parse("text/plain"), userType);
        RequestBody instituteIdPart = RequestBody.create(MediaType.parse("text/plain"), instituteId);
        RequestBody batchIdPart = RequestBody.create(MediaType.parse("text/plain"), batchId);
        RequestBody homeworkIdPart = RequestBody.create(MediaType.parse("text/plain"), homeworkId);

        // The four file parts follow the six text parts in slot order 1 to 4, and every file must
        // still be on disk when the Call executes, since each body is streamed then.
        Call<BaseResponse> homeworkSMImageCall = APIClient.getClient()
                .create(APIInterface.class).postSubmitHomeWork(authIdPart,authTokenPart,
                        userTypePart,instituteIdPart,batchIdPart,homeworkIdPart,homeworkSubmissionFile1Part,
                        homeworkSubmissionFile2Part,homeworkSubmissionFile3Part, homeworkSubmissionFile4Part
                );
        return homeworkSMImageCall;
    }
}
