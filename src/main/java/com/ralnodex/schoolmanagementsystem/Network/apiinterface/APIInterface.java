/*
 * Declares the backend calls as Retrofit POSTs, each returning a Call converted into the named
 * reply type. Most send a HashMap as url-encoded form fields. The calls that upload files are
 * multipart, with each text value as a named RequestBody part and each file as a prepared
 * MultipartBody.Part, and InstituteList sends nothing. Paths are resolved against the base URL
 * chosen where the Retrofit instance is built, and a Call does nothing until it is enqueued or
 * executed, running only once.
 */
package com.ralnodex.schoolmanagementsystem.Network.apiinterface;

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

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/** The backend's calls, one for each ServiceCall method; a path is the method name without "post". */
public interface APIInterface {

    /**
     * Each map entry becomes one form field, escaped by form encoding; a null key or value makes
     * Retrofit throw IllegalArgumentException when the request is built.
     */
    @FormUrlEncoded
    @POST("UserSignin")
    Call<SignInBaseResponse> postUserSignin(@FieldMap HashMap<String, String> params);

    /**
     * The reply is read into MobileVerificationBaseResponse, its own type, rather than the shared
     * BaseResponse.
     */
    @FormUrlEncoded
    @POST("MobileVerification")
    Call<MobileVerificationBaseResponse> postMobileVerification(@FieldMap HashMap<String, String> params);

    /**
     * Replies with the shared BaseResponse; every add, delete and edit call in this interface does
     * too, except the edits of teachers, students and sub-admins.
     */
    @FormUrlEncoded
    @POST("GetChangePWD")
    Call<BaseResponse> postGetChangePWD(@FieldMap HashMap<String, String> params);

    /**
     * Fields go out in the HashMap's iteration order, which Java leaves unspecified, so nothing
     * may depend on their order.
     */
    @FormUrlEncoded
    @POST("BannerList")
    Call<GetBannerBaseResponse> postBannerList(@FieldMap HashMap<String, String> params);

    /**
     * Every value in a field map is a String; callers convert ids and numbers to text before
     * putting them in.
     */
    @FormUrlEncoded
    @POST("BatchList")
    Call<BatchListBaseResponse> postBatchList(@FieldMap HashMap<String, String> params);

    /**
     * Replies with GetStudentListBaseResponse; the batch-enrolled list below has its own reply
     * type.
     */
    @FormUrlEncoded
    @POST("StudentList")
    Call<GetStudentListBaseResponse> postStudentList(@FieldMap HashMap<String, String> params);

    /**
     * A path must match the server's endpoint character for character, so its spelling and
     * underscores stay as written.
     */
    @FormUrlEncoded
    @POST("Get_BatchEntrolled_StudentList")
    Call<BatchStudentListBaseResponse> postGet_BatchEntrolled_StudentList(@FieldMap HashMap<String, String> params);

    /**
     * Reads subscriptions with GetSubscriptionBaseResponse, while the two subscription writes
     * further down reply only with BaseResponse.
     */
    @FormUrlEncoded
    @POST("GetStudentSubscription")
    Call<GetSubscriptionBaseResponse> postGetStudentSubscription(@FieldMap HashMap<String, String> params);

    /**
     * TeacherListActivity's list comes from this call, the only one here that replies with
     * TeacherListBaseResponse.
     */
    @FormUrlEncoded
    @POST("TeacherList")
    Call<TeacherListBaseResponse> postTeacherList(@FieldMap HashMap<String, String> params);

    /**
     * Reads a doubt's messages; ReplayDoubts below adds to them with an optional attachment.
     */
    @FormUrlEncoded
    @POST("DoubtsConversation")
    Call<DoubtsConversationBaseResponse> postDoubtsConversation(@FieldMap HashMap<String, String> params);

    /**
     * Replies with DoubtListBaseResponse, a different type from the conversation and student-list
     * replies around it.
     */
    @FormUrlEncoded
    @POST("CheckDoubtsStatusWise")
    Call<DoubtListBaseResponse> postCheckDoubtsStatusWise(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("DoubtsStudentList")
    Call<DoubtStudentListBaseResponse> postDoubtsStudentList(@FieldMap HashMap<String, String> params);

    /**
     * As with AddTeacher, a BaseResponse reply carries the success value and message that the
     * caller checks and shows.
     */
    @FormUrlEncoded
    @POST("DeleteDoubts")
    Call<BaseResponse> postDeleteDoubts(@FieldMap HashMap<String, String> params);

    @Multipart
    @POST("AddDoubts")
    Call<BaseResponse> postAddDoubts(@Part("authId") RequestBody authId,
            @Part("authToken") RequestBody authToken,
            @Part("userType") RequestBody userType,
            @Part("instituteId") RequestBody instituteId,
            @Part("batchId") RequestBody batchId,
            @Part("subjectId") RequestBody subjectId,
            @Part("doubtImgText") RequestBody doubtImgText,
            @Part MultipartBody.Part adddoubtImage);

    /**
     * As AddDoubts, plus doubtId naming the doubt to change; a null image part is omitted.
     */
    @Multipart
    @POST("EditDoubts")
    Call<BaseResponse> postEditDoubts(@Part("authId") RequestBody authId,
            @Part("authToken") RequestBody authToken,
            @Part("userType") RequestBody userType,
            @Part("instituteId") RequestBody instituteId,
            @Part("batchId") RequestBody batchId,
            @Part("doubtId") RequestBody doubtId,
            @Part("subjectId") RequestBody subjectId,
            @Part("doubtImgText") RequestBody doubtImgText,
            @Part MultipartBody.Part addDoubt);

    /**
     * Sends the reply text and a doubt_status in one request, so answering and setting the status
     * happen together; the attachment may be null.
     */
    @Multipart
    @POST("ReplayDoubts")
    Call<BaseResponse> postReplayDoubts(@Part("authId") RequestBody authId,
            @Part("authToken") RequestBody authToken,
            @Part("userType") RequestBody userType,
            @Part("instituteId") RequestBody instituteId,
            @Part("batchId") RequestBody batchId,
            @Part("doubtId") RequestBody doubtId,
            @Part("replyText") RequestBody replyText,
            @Part("doubt_status") RequestBody doubt_status,
            @Part MultipartBody.Part addDoubt);

    /**
     * The first of three result reads, each with its own reply type; none of them returns
     * BaseResponse.
     */
    @FormUrlEncoded
    @POST("AdminSideTestResultPreview")
    Call<AdminSideTestResultPreviewBaseResponse> postAdminSideTestResultPreview(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("GetTestResultDetail")
    Call<GetTestResultBaseResponse> postGetTestResultDetail(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("CheckResultDetail")
    Call<CheckResultDetailBaseResponse> postCheckResultDetail(@FieldMap HashMap<String, String> params);

    /**
     * TestListActivity's test list, loaded with the current batch and the "online" test kind; the
     * only call replying with GetTestListBaseResponse.
     */
    @FormUrlEncoded
    @POST("GetTestsList")
    Call<GetTestListBaseResponse> postGetTestsList(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("GetLiveClass")
    Call<GetLiveClassBaseResponse> postGetLiveClass(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("GetAnnouncementList")
    Call<GetAnnouncementListBaseResponse> postGetAnnouncementList(@FieldMap HashMap<String, String> params);

    /**
     * Replies with CheckStudentAttemptForTestBaseResponse, a type used by no other call here.
     */
    @FormUrlEncoded
    @POST("CheckStudentAttemptForTest")
    Call<CheckStudentAttemptForTestBaseResponse> postCheckStudentAttemptForTest(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("GetTestDetail")
    Call<GetTestDetailBaseResponse> postGetTestDetail(@FieldMap HashMap<String, String> params);

    /**
     * Backs the question preview in TestListActivity, which sends a test id with the current batch
     * id.
     */
    @FormUrlEncoded
    @POST("TestQuestion")
    Call<TestQuestionBaseResponse> postTestQuestion(@FieldMap HashMap<String, String> params);

    /**
     * Books and gallery pictures are read with form calls but written with multipart calls below,
     * since adding sends files.
     */
    @FormUrlEncoded
    @POST("GetBookList")
    Call<GetBookListBaseResponse> postGetBookList(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("GetGalleryList")
    Call<GalleryListBaseResponse> postGetGalleryList(@FieldMap HashMap<String, String> params);

    /**
     * No body annotation and no parameters: Retrofit sends an empty POST body, so unlike every
     * other call here it carries no credentials or institute id.
     */
    @POST("InstituteList")
    Call<GetInstituteListBaseResponse> postInstituteList();

    /**
     * Subjects are read, added, edited and deleted only through form calls; none sends a file.
     */
    @FormUrlEncoded
    @POST("GetSubject")
    Call<GetSubjectBaseResponse> postGetSubject(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("AddSubject")
    Call<BaseResponse> postAddSubject(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("EditSubject")
    Call<BaseResponse> postEditSubject(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("DeleteSubject")
    Call<BaseResponse> postDeleteSubject(@FieldMap HashMap<String, String> params);

    /**
     * Folders come in three levels, each with its own get, create and edit calls and its own list
     * reply type.
     */
    @FormUrlEncoded
    @POST("GetFolder")
    Call<GetFolderListBaseResponse> postGetFolder(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("CreateFolder")
    Call<BaseResponse> postCreateFolder(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("EditFolder")
    Call<BaseResponse> postEditFolder(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("GetSubFolder")
    Call<GetSubFolderListBaseResponse> postGetSubFolder(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("CreateSubFolder")
    Call<BaseResponse> postCreateSubFolder(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("EditSubFolder")
    Call<BaseResponse> postEditSubFolder(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("GetSubSubFolder")
    Call<GetSubSubSubListBaseResponse> postGetSubSubFolder(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("CreateSubSubFolder")
    Call<BaseResponse> postCreateSubSubFolder(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("EditSubSubFolder")
    Call<BaseResponse> postEditSubSubFolder(@FieldMap HashMap<String, String> params);

    /**
     * Reading material is a form call; adding it is multipart so the file can go with it.
     */
    @FormUrlEncoded
    @POST("GetStudyMateril")
    Call<GetStudyMaterilBaseResponse> postGetStudyMateril(@FieldMap HashMap<String, String> params);

    /**
     * Thirteen named text parts, from the four credentials through the chapter and three folder
     * ids to the name, file type, attempts and video link, then the file; a null file part is left
     * out of the body.
     */
    @Multipart
    @POST("AddStudyMaterial")
    Call<BaseResponse> postAddStudyMaterial(@Part("authId") RequestBody authId,
            @Part("authToken") RequestBody authToken,
            @Part("userType") RequestBody userType,
            @Part("instituteId") RequestBody instituteId,
            @Part("batchId") RequestBody batchId,
            @Part("chapterId") RequestBody chapterId,
            @Part("folderId") RequestBody folderId,
            @Part("subFolderId") RequestBody subFolderId,
            @Part("subSubFolderId") RequestBody subSubFolderId,
            @Part("studyMaterialName") RequestBody studyMaterialName,
            @Part("studyMaterialFileType") RequestBody studyMaterialFileType,
            @Part("studyMaterialAttempts") RequestBody studyMaterialAttempts,
            @Part("studyMaterialVideoLink") RequestBody studyMaterialVideoLink,
            @Part MultipartBody.Part addStudyMaterialFile);

    @FormUrlEncoded
    @POST("DeleteStudyMaterial")
    Call<BaseResponse> postDeleteStudyMaterial(@FieldMap HashMap<String, String> params);

    /**
     * Unlike adding, editing study material is a form call, so it sends no file.
     */
    @FormUrlEncoded
    @POST("EditStudyMaterial")
    Call<BaseResponse> postEditStudyMaterial(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("AddAnnouncement")
    Call<BaseResponse> postAddAnnouncement(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("EditAnnouncement")
    Call<BaseResponse> postEditAnnouncement(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("DeleteAnnouncement")
    Call<BaseResponse> postDeleteAnnouncement(@FieldMap HashMap<String, String> params);

    /**
     * Live classes are added, edited, completed and deleted as form calls, with no file parts.
     */
    @FormUrlEncoded
    @POST("AddLiveClass")
    Call<BaseResponse> postAddLiveClass(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("EditLiveClass")
    Call<BaseResponse> postEditLiveClass(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("CompleteLiveClass")
    Call<BaseResponse> postCompleteLiveClass(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("DeleteLiveClass")
    Call<BaseResponse> postDeleteLiveClass(@FieldMap HashMap<String, String> params);

    /**
     * Its list rows are what LiveStudentItemAdapter binds: name, email and contact number.
     */
    @FormUrlEncoded
    @POST("GetLiveClassStudent")
    Call<GetLiveClassStudent> postGetLiveClassStudent(@FieldMap HashMap<String, String> params);

    /**
     * Its chat rows are what LiveMSGItemAdapter binds, with message type and media deciding
     * whether a picture shows.
     */
    @FormUrlEncoded
    @POST("GetLiveClassChat")
    Call<GetLiveClassChatBaseResponse> postGetLiveClassChat(@FieldMap HashMap<String, String> params);

    /**
     * Joining replies only with BaseResponse; who joined is read through GetLiveClassStudent.
     */
    @FormUrlEncoded
    @POST("JoinLiveClass")
    Call<BaseResponse> postJoinLiveClass(@FieldMap HashMap<String, String> params);

    /**
     * Both subscription writes, this one and StudentSubscription, are form calls replying with
     * BaseResponse.
     */
    @FormUrlEncoded
    @POST("StudentManualSubscription")
    Call<BaseResponse> postStudentManualSubscription(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("StudentSubscription")
    Call<BaseResponse> postStudentSubscription(@FieldMap HashMap<String, String> params);

    /**
     * message_type and chat_user_name travel as text parts beside the message; on reading back,
     * LiveMSGItemAdapter shows a picture only for the type "image". A text-only message can pass
     * null for the image part.
     */
    @Multipart
    @POST("AddLiveClassChat")
    Call<BaseResponse> postAddLiveClassChat(@Part("authId") RequestBody authId,
            @Part("authToken") RequestBody authToken,
            @Part("userType") RequestBody userType,
            @Part("instituteId") RequestBody instituteId,
            @Part("liveClassId") RequestBody liveClassId,
            @Part("chat_message") RequestBody chat_message,
            @Part("message_type") RequestBody message_type,
            @Part("chat_user_name") RequestBody chat_user_name,
            @Part MultipartBody.Part addLiveclassChatimg);

    /**
     * The parts match TeacherListActivity's add form: name, contact number and email as text parts
     * and the photo as a file part. A null photo part is left out of the body.
     */
    @Multipart
    @POST("AddTeacher")
    Call<BaseResponse> postAddTeacher(@Part("authId") RequestBody authId,
            @Part("authToken") RequestBody authToken,
            @Part("userType") RequestBody userType,
            @Part("instituteId") RequestBody instituteId,
            @Part("teacherName") RequestBody teacherName,
            @Part("teacherContactNumber") RequestBody teacherContactNumber,
            @Part("teacherEmail") RequestBody teacherEmail,
            @Part MultipartBody.Part profilePhoto);

    /**
     * Unlike AddTeacher there is no teacherEmail part, and the reply is EditTeacherBaseResponse
     * rather than BaseResponse.
     */
    @Multipart
    @POST("EditTeacher")
    Call<EditTeacherBaseResponse> postEditTeacher(@Part("authId") RequestBody authId,
            @Part("authToken") RequestBody authToken,
            @Part("userType") RequestBody userType,
            @Part("instituteId") RequestBody instituteId,
            @Part("teacherId") RequestBody teacherId,
            @Part("teacherName") RequestBody teacherName,
            @Part("teacherContactNumber") RequestBody teacherContactNumber,
            @Part MultipartBody.Part profilePhoto);

    /**
     * Dates, timing and fee go as text parts, so their format is whatever text the caller builds;
     * no field here is typed.
     */
    @Multipart
    @POST("AddBatch")
    Call<BaseResponse> postAddBatch(@Part("authId") RequestBody authId,
            @Part("authToken") RequestBody authToken,
            @Part("userType") RequestBody userType,
            @Part("instituteId") RequestBody instituteId,
            @Part("batchName") RequestBody batchName,
            @Part("batchStartDate") RequestBody batchStartDate,
            @Part("batchEndDate") RequestBody batchEndDate,
            @Part("batchTiming") RequestBody batchTiming,
            @Part("batchFee") RequestBody batchFee,
            @Part MultipartBody.Part addBatchImg);

    /**
     * As AddBatch, plus batchId naming the batch to change.
     */
    @Multipart
    @POST("EditBatch")
    Call<BaseResponse> postEditBatch(@Part("authId") RequestBody authId,
            @Part("authToken") RequestBody authToken,
            @Part("userType") RequestBody userType,
            @Part("instituteId") RequestBody instituteId,
            @Part("batchId") RequestBody batchId,
            @Part("batchName") RequestBody batchName,
            @Part("batchStartDate") RequestBody batchStartDate,
            @Part("batchEndDate") RequestBody batchEndDate,
            @Part("batchTiming") RequestBody batchTiming,
            @Part("batchFee") RequestBody batchFee,
            @Part MultipartBody.Part addBatchImg);

    /**
     * Deleting a batch is a form call; only adding and editing send an image.
     */
    @FormUrlEncoded
    @POST("DeleteBatch")
    Call<BaseResponse> postDeleteBatch(@FieldMap HashMap<String, String> params);

    /**
     * Starts with studentEmail and studentPassword and sends no authId or authToken, unlike every
     * other multipart call here; the remaining parts are userType, instituteId, name, contact
     * number and photo.
     */
    @Multipart
    @POST("AddStudent")
    Call<BaseResponse> postAddStudent(@Part("studentEmail") RequestBody studentEmail,
            @Part("studentPassword") RequestBody studentPassword,
            @Part("userType") RequestBody userType,
            @Part("instituteId") RequestBody instituteId,
            @Part("studentName") RequestBody studentName,
            @Part("studentContactNumber") RequestBody studentContactNumber,
            @Part MultipartBody.Part studentProfilePhto);

    /**
     * Unlike EditTeacher it sends an email part; the reply is EditStudentProfileBaseResponse.
     */
    @Multipart
    @POST("EditStudent")
    Call<EditStudentProfileBaseResponse> postEditStudent(@Part("authId") RequestBody authId,
            @Part("authToken") RequestBody authToken,
            @Part("userType") RequestBody userType,
            @Part("instituteId") RequestBody instituteId,
            @Part("studentId") RequestBody studentId,
            @Part("studentName") RequestBody studentName,
            @Part("studentContactNumber") RequestBody studentContactNumber,
            @Part("studentEmail") RequestBody studentEmail,
            @Part MultipartBody.Part editStudentProfilePhto);

    /**
     * Ten text parts, including subAdminPassword and subAdminAddress, then the photo; the reply is
     * EditSubadminBaseResponse.
     */
    @Multipart
    @POST("EditSubAdmin")
    Call<EditSubadminBaseResponse> postEditSubAdmin(@Part("authId") RequestBody authId,
            @Part("authToken") RequestBody authToken,
            @Part("userType") RequestBody userType,
            @Part("instituteId") RequestBody instituteId,
            @Part("subAdminId") RequestBody subAdminId,
            @Part("subAdminName") RequestBody subAdminName,
            @Part("subAdminContactNumber") RequestBody subAdminContactNumber,
            @Part("subAdminEmail") RequestBody subAdminEmail,
            @Part("subAdminPassword") RequestBody subAdminPassword,
            @Part("subAdminAddress") RequestBody subAdminAddress,
            @Part MultipartBody.Part subadminProfilePhto);

    /**
     * Homework reads use separate reply types for the homework list and for the students who
     * submitted it.
     */
    @FormUrlEncoded
    @POST("GetHomeWorkList")
    Call<GetHomeWorkListBaseResponse> postGetHomeWorkList(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("StudentSubmitedHWList")
    Call<HWSubmitStudListBaseResponse> postStudentSubmitedHWList(@FieldMap HashMap<String, String> params);

    /**
     * Checking homework is a form call replying with BaseResponse; no file goes with it.
     */
    @FormUrlEncoded
    @POST("HomeWorkChecked")
    Call<BaseResponse> postHomeWorkChecked(@FieldMap HashMap<String, String> params);

    /**
     * Two file parts, thumbnail then book file, in that order; either may be null and is then left
     * out.
     */
    @Multipart
    @POST("AddBook")
    Call<BaseResponse> postAddBook(@Part("authId") RequestBody authId,
            @Part("authToken") RequestBody authToken,
            @Part("userType") RequestBody userType,
            @Part("instituteId") RequestBody instituteId,
            @Part("batchId") RequestBody batchId,
            @Part("bookName") RequestBody bookName,
            @Part MultipartBody.Part addBookThumb,
            @Part MultipartBody.Part addbookFile);

    /**
     * As AddBook plus bookId; two optional file parts, thumbnail first.
     */
    @Multipart
    @POST("EditBook")
    Call<BaseResponse> postEditBook(@Part("authId") RequestBody authId,
            @Part("authToken") RequestBody authToken,
            @Part("userType") RequestBody userType,
            @Part("instituteId") RequestBody instituteId,
            @Part("batchId") RequestBody batchId,
            @Part("bookId") RequestBody bookId,
            @Part("bookName") RequestBody bookName,
            @Part MultipartBody.Part editBookThumb,
            @Part MultipartBody.Part editbookFile);

    @FormUrlEncoded
    @POST("DeleteBook")
    Call<BaseResponse> postDeleteBook(@FieldMap HashMap<String, String> params);

    /**
     * Eleven text parts, six of them describing the homework with start and due dates as text,
     * then one file part that may be null.
     */
    @Multipart
    @POST("AddHomeWork")
    Call<BaseResponse> postAddHomeWork(@Part("authId") RequestBody authId,
            @Part("authToken") RequestBody authToken,
            @Part("userType") RequestBody userType,
            @Part("instituteId") RequestBody instituteId,
            @Part("batchId") RequestBody batchId,
            @Part("homeworkTitle") RequestBody homeworkTitle,
            @Part("homeworkDescription") RequestBody homeworkDescription,
            @Part("homeworkSubject") RequestBody homeworkSubject,
            @Part("homeworkChapter") RequestBody homeworkChapter,
            @Part("homeworkStartDate") RequestBody homeworkStartDate,
            @Part("homeworkDueDate") RequestBody homeworkDueDate,
            @Part MultipartBody.Part AddhomeworkFilePart);

    /**
     * As AddHomeWork with homeworkId added after batchId, making twelve text parts.
     */
    @Multipart
    @POST("EditHomeWork")
    Call<BaseResponse> postEditHomeWork(@Part("authId") RequestBody authId,
            @Part("authToken") RequestBody authToken,
            @Part("userType") RequestBody userType,
            @Part("instituteId") RequestBody instituteId,
            @Part("batchId") RequestBody batchId,
            @Part("homeworkId") RequestBody homeworkId,
            @Part("homeworkTitle") RequestBody homeworkTitle,
            @Part("homeworkDescription") RequestBody homeworkDescription,
            @Part("homeworkSubject") RequestBody homeworkSubject,
            @Part("homeworkChapter") RequestBody homeworkChapter,
            @Part("homeworkStartDate") RequestBody homeworkStartDate,
            @Part("homeworkDueDate") RequestBody homeworkDueDate,
            @Part MultipartBody.Part EdithomeworkFilePart);

    @FormUrlEncoded
    @POST("DeleteHomeWork")
    Call<BaseResponse> postDeleteHomeWork(@FieldMap HashMap<String, String> params);

    /**
     * A title and one image, with batchId among the text parts.
     */
    @Multipart
    @POST("AddGallery")
    Call<BaseResponse> postAddGallery(@Part("authId") RequestBody authId,
            @Part("authToken") RequestBody authToken,
            @Part("userType") RequestBody userType,
            @Part("instituteId") RequestBody instituteId,
            @Part("batchId") RequestBody batchId,
            @Part("gTitle") RequestBody gTitle,
            @Part MultipartBody.Part addGalleryImage);

    @FormUrlEncoded
    @POST("DeleteGallery")
    Call<BaseResponse> postDeleteGallery(@FieldMap HashMap<String, String> params);

    /**
     * gId names the picture to change; the new image part may be null.
     */
    @Multipart
    @POST("EditGallery")
    Call<BaseResponse> postEditGallery(@Part("authId") RequestBody authId,
            @Part("authToken") RequestBody authToken,
            @Part("userType") RequestBody userType,
            @Part("instituteId") RequestBody instituteId,
            @Part("batchId") RequestBody batchId,
            @Part("gId") RequestBody gId,
            @Part("gTitle") RequestBody gTitle,
            @Part MultipartBody.Part editGalleryImage);

    /**
     * Only the four credential parts and one file part, named by the part itself; no title goes
     * with a banner.
     */
    @Multipart
    @POST("AddBanner")
    Call<BaseResponse> postAddBanner(@Part("authId") RequestBody authId,
            @Part("authToken") RequestBody authToken,
            @Part("userType") RequestBody userType,
            @Part("instituteId") RequestBody instituteId,
            @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("DeleteBanner")
    Call<BaseResponse> postDeleteBanner(@FieldMap HashMap<String, String> params);

    /**
     * Lists the students who attempted a test, replying with TestAttemptStudentListBaseResponse.
     */
    @FormUrlEncoded
    @POST("StudentListTestAttempts")
    Call<TestAttemptStudentListBaseResponse> postStudentListTestAttempts(@FieldMap HashMap<String, String> params);

    /**
     * Chapters are added, edited, deleted and listed through form calls; none sends a file.
     */
    @FormUrlEncoded
    @POST("AddChapter")
    Call<BaseResponse> postAddChapter(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("EditChapter")
    Call<BaseResponse> postEditChapter(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("DeleteChapter")
    Call<BaseResponse> postDeleteChapter(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("GetChapter")
    Call<ChapterListBaseResponse> postGetChapter(@FieldMap HashMap<String, String> params);

    /**
     * Four file slots in parameter order; fewer than four files can be sent, since any null part
     * is left out of the body.
     */
    @Multipart
    @POST("SubmitHomeWork")
    Call<BaseResponse> postSubmitHomeWork(@Part("authId") RequestBody authId,
            @Part("authToken") RequestBody authToken,
            @Part("userType") RequestBody userType,
            @Part("instituteId") RequestBody instituteId,
            @Part("batchId") RequestBody batchId,
            @Part("homeworkId") RequestBody homeworkId,
            @Part MultipartBody.Part homeworkSubmissionFile1Part,
            @Part MultipartBody.Part homeworkSubmissionFile2Part,
            @Part MultipartBody.Part homeworkSubmissionFile3Part,
            @Part MultipartBody.Part homeworkSubmissionFile4Part);
}
