/*
 * Holds the display texts that one Gson parse fills from a JSON object. Each private field is
 * bound to one key through its @SerializedName annotation, and app code reads the values only
 * through the getters. Gson builds the object with the implicit no-argument constructor, so every
 * field first gets its "" initializer, and then any key present in the JSON overwrites it. JSON
 * keys with no matching field are ignored. No setter exists, so after parsing the values change
 * only if something writes the fields by reflection, and the position of a declaration in the
 * class has no effect on binding.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * Every text the screens show, as the backend sends it for the app's language. Fields start as
 * "", so a text the backend leaves out reads as empty, never null.
 */
public class AppText {
    /**
     * Gson matches the annotation string exactly, including case, and that string takes precedence
     * over the field name and over any field naming policy set on the Gson builder. A Java field
     * can therefore be renamed freely, but the annotation must stay equal to the backend's key. If
     * two fields here ever carried the same key, Gson would throw an IllegalArgumentException
     * while building the adapter for this class, so each key must appear once.
     */
    @SerializedName("account")
    private String account = "";
    @SerializedName("add_to_favorite")
    private String addToFavorite = "";
    @SerializedName("address_and_shipping")
    private String addressAndShipping = "";
    @SerializedName("all_categories")
    private String allCategories = "";
    @SerializedName("answered")
    private String answered = "";
    @SerializedName("app_exist")
    private String appExist = "";
    @SerializedName("app_exit_dialog_desc")
    private String appExitDialogDesc = "";
    @SerializedName("app_exit_dialog_title")
    private String appExitDialogTitle = "";
    @SerializedName("app_exit_double_tap")
    private String appExitDoubleTap = "";
    @SerializedName("app_is_under_construction")
    private String appIsUnderConstruction = "";
    @SerializedName("app_name")
    private String appName = "";
    @SerializedName("attachment_file")
    private String attachmentFile = "";
    @SerializedName("buy_btn_text")
    private String buyBtnText = "";
    @SerializedName("cancel")
    private String cancel = "";
    @SerializedName("cangrulations")
    private String cangrulations = "";
    @SerializedName("cart")
    private String cart = "";
    @SerializedName("category_root_header_text")
    private String categoryRootHeaderText = "";
    @SerializedName("close_ticket")
    private String closeTicket = "";
    @SerializedName("closed")
    private String closed = "";
    /**
     * The singular key "comment" and the plural key "comments" bind to two separate fields. A
     * screen that needs the plural text must call getComments. Nothing in this class falls back
     * from one key to the other when one is missing, so the absent one simply reads "".
     */
    @SerializedName("comment")
    private String comment = "";
    @SerializedName("comments")
    private String comments = "";
    @SerializedName("comments_see_all")
    private String commentsSeeAll = "";
    @SerializedName("confirm_and_return")
    private String confirmAndReturn = "";
    @SerializedName("contact_us")
    private String contactUs = "";
    @SerializedName("contact_us_note")
    private String contactUsNote = "";
    @SerializedName("copy_done")
    private String copyDone = "";
    @SerializedName("dark_theme")
    private String darkTheme = "";
    /**
     * The length of a key has no effect on binding: this long key is matched as one whole string.
     * The field name is only its camel-case form for use inside Java.
     */
    @SerializedName("dark_theme_is_controlling_by_os_you_cant_change_it")
    private String darkThemeIsControllingByOsYouCantChangeIt = "";
    @SerializedName("dear_welcome")
    private String dearWelcome = "";
    @SerializedName("depended_quiz")
    private String dependedQuiz = "";
    @SerializedName("donate")
    private String donate = "";
    @SerializedName("download_error_please_try_again")
    private String downloadErrorPleaseTryAgain = "";
    @SerializedName("email")
    private String email = "";
    @SerializedName("email_cant_be_empty")
    private String emailCantBeEmpty = "";
    @SerializedName("email_or_phone")
    private String emailOrPhone = "";
    /**
     * Digits sit in the key exactly as the backend writes them, with no underscore before the
     * number. A JSON key spelled "enter_at_least_3_chars" would not bind here, and this field
     * would stay "". The getter keeps the same shape, getEnterAtLeast3Chars.
     */
    @SerializedName("enter_at_least3_chars")
    private String enterAtLeast3Chars = "";
    @SerializedName("enter_text_to_search")
    private String enterTextToSearch = "";
    @SerializedName("enter_to_app")
    private String enterToApp = "";
    @SerializedName("error")
    private String error = "";
    @SerializedName("error_in_receive_wallet_balance")
    private String errorInReceiveWalletBalance = "";
    @SerializedName("error_no_internet")
    private String errorNoInternet = "";
    @SerializedName("error_server_or_internet_down")
    private String errorServerOrInternetDown = "";
    @SerializedName("error_wrong_json_type")
    private String errorWrongJsonType = "";
    @SerializedName("exit")
    private String exit = "";
    @SerializedName("favorites")
    private String favorites = "";
    @SerializedName("fields_cant_be_empty")
    private String fieldsCantBeEmpty = "";
    @SerializedName("find_in_page")
    private String findInPage = "";
    @SerializedName("font_line_spacing")
    private String fontLineSpacing = "";
    @SerializedName("force_login_note")
    private String forceLoginNote = "";
    @SerializedName("force_logout_happened")
    private String forceLogoutHappened = "";
    @SerializedName("forget_password")
    private String forgetPassword = "";
    @SerializedName("form")
    private String form = "";
    @SerializedName("free")
    private String free = "";
    @SerializedName("go_to_bottom")
    private String goToBottom = "";
    @SerializedName("go_to_top")
    private String goToTop = "";
    /**
     * This key writes "goto" as one word, while its neighbours use "go_to". Binding follows the
     * annotation letter for letter, so a JSON key "go_to_depended_quiz" would leave this field at
     * "" and would fill no other field either.
     */
    @SerializedName("goto_depended_quiz")
    private String gotoDependedQuiz = "";
    @SerializedName("guest_user_welcome")
    private String guestUserWelcome = "";
    @SerializedName("if_you_already_purchased_any_subscribe_please_login")
    private String ifYouAlreadyPurchasedAnySubscribePleaseLogin = "";
    @SerializedName("if_you_already_purchased_this_single_post_please_login")
    private String ifYouAlreadyPurchasedThisSinglePostPleaseLogin = "";
    /**
     * The key "in" can keep a field of the same name because in is not a reserved word in Java.
     * The key "return" further down is different: return is reserved, so that field needs another
     * name.
     */
    @SerializedName("in")
    private String in = "";
    @SerializedName("increase_balance")
    private String increaseBalance = "";
    @SerializedName("jump_to_next_next")
    private String jumpToNextNext = "";
    @SerializedName("jump_to_next_prev")
    private String jumpToNextPrev = "";
    @SerializedName("last_update_at")
    private String lastUpdateAt = "";
    @SerializedName("logging_out_please_wait")
    private String loggingOutPleaseWait = "";
    @SerializedName("login")
    private String login = "";
    @SerializedName("login_or_signup")
    private String loginOrSignup = "";
    @SerializedName("main_menu_header_logo_text")
    private String mainMenuHeaderLogoText = "";
    /**
     * Only the message text is stored here. No length check on search input is made anywhere in
     * this class, and the number is simply part of the key's spelling, matched as written.
     */
    @SerializedName("max_string_to_search100_chars")
    private String maxStringToSearch100Chars = "";
    @SerializedName("maybe_later")
    private String maybeLater = "";
    @SerializedName("message_is_too_short")
    private String messageIsTooShort = "";
    @SerializedName("message_text")
    private String messageText = "";
    @SerializedName("minimum_grade_to_pass_the_exam")
    private String minimumGradeToPassTheExam = "";
    @SerializedName("multiply_x_in_x_is")
    private String multiplyXInXIs = "";
    @SerializedName("navigation_drawer_header_text")
    private String navigationDrawerHeaderText = "";
    @SerializedName("next")
    private String next = "";
    @SerializedName("no_comments_submitted")
    private String noCommentsSubmitted = "";
    @SerializedName("no_donate_has_found")
    private String noDonateHasFound = "";
    @SerializedName("no_item_found")
    private String noItemFound = "";
    @SerializedName("no_purchase_has_found")
    private String noPurchaseHasFound = "";
    @SerializedName("no_ticket_has_founded")
    private String noTicketHasFounded = "";
    @SerializedName("nothing_found_for_your_search")
    private String nothingFoundForYourSearch = "";
    @SerializedName("ok")
    private String ok = "";
    @SerializedName("only_admins_can_open_app")
    private String onlyAdminsCanOpenApp = "";
    @SerializedName("pass_depended_quiz_first_before_start_this_post")
    private String passDependedQuizFirstBeforeStartThisPost = "";
    @SerializedName("password")
    private String password = "";
    @SerializedName("pay_donate")
    private String payDonate = "";
    @SerializedName("phone")
    private String phone = "";
    @SerializedName("phone_cant_be_empty")
    private String phoneCantBeEmpty = "";
    @SerializedName("phone_is_wrong")
    private String phoneIsWrong = "";
    @SerializedName("please_wait")
    private String pleaseWait = "";
    @SerializedName("please_watch_full_ad_to_open_post")
    private String pleaseWatchFullAdToOpenPost = "";
    @SerializedName("poll")
    private String poll = "";
    @SerializedName("post_is_empty")
    private String postIsEmpty = "";
    @SerializedName("post_is_not_in_correct_format_to_render")
    private String postIsNotInCorrectFormatToRender = "";
    @SerializedName("post_is_under_construction")
    private String postIsUnderConstruction = "";
    /**
     * The number in this key is joined to the preceding word, as in "found404", and the getter
     * mirrors that as getPostNotFound404Error. A JSON key written "post_not_found_404_error" would
     * not reach this field.
     */
    @SerializedName("post_not_found404_error")
    private String postNotFound404Error = "";
    @SerializedName("preview_of_post")
    private String previewOfPost = "";
    @SerializedName("product_favorites")
    private String productFavorites = "";
    @SerializedName("quiz_failed")
    private String quizFailed = "";
    @SerializedName("quiz_passed")
    private String quizPassed = "";
    @SerializedName("quiz_results_are_not_available_yet")
    private String quizResultsAreNotAvailableYet = "";
    @SerializedName("quiz_time_up")
    private String quizTimeUp = "";
    @SerializedName("read_details_and_buy_subscribe")
    private String readDetailsAndBuySubscribe = "";
    @SerializedName("remember_password_for_this_post")
    private String rememberPasswordForThisPost = "";
    @SerializedName("remove_from_favorite")
    private String removeFromFavorite = "";
    @SerializedName("retry")
    private String retry = "";
    /**
     * The JSON key "return" cannot become a field named return, because return is a reserved word
     * in Java. The annotation carries the real key, while the field and its getter use the legal
     * name jsonMemberReturn. Renaming the field is harmless, but the annotation string must remain
     * "return" or the text will stay "".
     */
    @SerializedName("return")
    private String jsonMemberReturn = "";
    @SerializedName("save_to_gallery")
    private String saveToGallery = "";
    @SerializedName("search")
    private String search = "";
    @SerializedName("search_in_contents")
    private String searchInContents = "";
    @SerializedName("search_in_items")
    private String searchInItems = "";
    @SerializedName("search_in_titles")
    private String searchInTitles = "";
    @SerializedName("select_an_option")
    private String selectAnOption = "";
    @SerializedName("select_file")
    private String selectFile = "";
    @SerializedName("select_font")
    private String selectFont = "";
    /**
     * Each of the send-related keys that follow binds to its own field. Gson does not group or
     * merge them, so a missing key empties only its own field and leaves the others untouched.
     */
    @SerializedName("send_comment")
    private String sendComment = "";
    @SerializedName("send_first_comment")
    private String sendFirstComment = "";
    @SerializedName("send_message")
    private String sendMessage = "";
    @SerializedName("send_new_comment")
    private String sendNewComment = "";
    @SerializedName("send_new_comment_in_reply")
    private String sendNewCommentInReply = "";
    @SerializedName("send_new_reply_to_reopen_ticket")
    private String sendNewReplyToReopenTicket = "";
    @SerializedName("send_new_ticket_reply")
    private String sendNewTicketReply = "";
    @SerializedName("send_otp")
    private String sendOtp = "";
    @SerializedName("send_reply")
    private String sendReply = "";
    @SerializedName("share")
    private String share = "";
    @SerializedName("show_name")
    private String showName = "";
    /**
     * This key is a prefix of the next one. Gson compares whole key names, so the longer key
     * ending in "_or_buy_a_subscribe" fills only the following field, never this one, and the
     * reverse also holds.
     */
    @SerializedName("show_post_is_possible_after_watch_rewarded_ad")
    private String showPostIsPossibleAfterWatchRewardedAd = "";
    @SerializedName("show_post_is_possible_after_watch_rewarded_ad_or_buy_a_subscribe")
    private String showPostIsPossibleAfterWatchRewardedAdOrBuyASubscribe = "";
    @SerializedName("show_quiz_results")
    private String showQuizResults = "";
    @SerializedName("skip")
    private String skip = "";
    @SerializedName("splash_loading_text")
    private String splashLoadingText = "";
    @SerializedName("subject")
    private String subject = "";
    @SerializedName("submit_and_enter")
    private String submitAndEnter = "";
    @SerializedName("submit_changes")
    private String submitChanges = "";
    @SerializedName("text_size")
    private String textSize = "";
    @SerializedName("the_uploaded_file_size_is_more_than_limit")
    private String theUploadedFileSizeIsMoreThanLimit = "";
    @SerializedName("this_post_is_only_for_subscribed_users")
    private String thisPostIsOnlyForSubscribedUsers = "";
    @SerializedName("this_post_is_password_protected_enter_pass")
    private String thisPostIsPasswordProtectedEnterPass = "";
    @SerializedName("ticket")
    private String ticket = "";
    @SerializedName("ticket_text")
    private String ticketText = "";
    @SerializedName("try_again")
    private String tryAgain = "";
    @SerializedName("update_button")
    private String updateButton = "";
    @SerializedName("update_description_force_text")
    private String updateDescriptionForceText = "";
    @SerializedName("update_description_normal_text")
    private String updateDescriptionNormalText = "";
    @SerializedName("update_header_text")
    private String updateHeaderText = "";
    @SerializedName("update_new")
    private String updateNew = "";
    @SerializedName("update_old")
    private String updateOld = "";
    @SerializedName("user_answered")
    private String userAnswered = "";
    @SerializedName("vpn_warning")
    private String vpnWarning = "";
    @SerializedName("waiting")
    private String waiting = "";
    @SerializedName("wallet_balance")
    private String walletBalance = "";
    @SerializedName("watch_ad")
    private String watchAd = "";
    @SerializedName("watch_ad_and_show_post")
    private String watchAdAndShowPost = "";
    @SerializedName("working")
    private String working = "";
    @SerializedName("wrong_captcha")
    private String wrongCaptcha = "";
    @SerializedName("wrong_password")
    private String wrongPassword = "";
    @SerializedName("you_already_purchased_this_product")
    private String youAlreadyPurchasedThisProduct = "";
    @SerializedName("you_are_in_preview")
    private String youAreInPreview = "";
    @SerializedName("you_are_not_logged_in_yet")
    private String youAreNotLoggedInYet = "";
    @SerializedName("you_can_access_this_post_by_having_above_subscribe")
    private String youCanAccessThisPostByHavingAboveSubscribe = "";
    @SerializedName("you_can_access_this_post_by_having_one_of_above_subscribes")
    private String youCanAccessThisPostByHavingOneOfAboveSubscribes = "";
    @SerializedName("you_got_a_great_results")
    private String youGotAGreatResults = "";
    @SerializedName("you_have_access_to_this_as_an_admin")
    private String youHaveAccessToThisAsAnAdmin = "";
    @SerializedName("you_logged_out_successfully")
    private String youLoggedOutSuccessfully = "";
    @SerializedName("you_need_buy_subscribe_to_access_this_post")
    private String youNeedBuySubscribeToAccessThisPost = "";
    @SerializedName("you_need_login_to_access_this")
    private String youNeedLoginToAccessThis = "";
    @SerializedName("your_best_result")
    private String yourBestResult = "";
    @SerializedName("your_comment_text")
    private String yourCommentText = "";
    @SerializedName("your_favorites_list_is_empty")
    private String yourFavoritesListIsEmpty = "";
    @SerializedName("your_purchase_history")
    private String yourPurchaseHistory = "";
    @SerializedName("your_quiz_status")
    private String yourQuizStatus = "";
    @SerializedName("your_score")
    private String yourScore = "";
    @SerializedName("your_scores_chart")
    private String yourScoresChart = "";
    @SerializedName("your_subscribe_has_expired")
    private String yourSubscribeHasExpired = "";

    /**
     * Each getter returns the field as it stands after parsing, with no fallback or trimming of
     * its own. The "" initializer covers only keys absent from the JSON. When the backend sends a
     * key whose JSON value is null, Gson's reflective adapter assigns null to the String field,
     * and the getter returns null. A JSON number or boolean under a key is read by Gson's String
     * adapter as its text form. An object or array there makes the whole parse fail with a
     * JsonSyntaxException.
     */
    public String getAccount() {
        return account;
    }

    public String getAddToFavorite() {
        return addToFavorite;
    }

    public String getAddressAndShipping() {
        return addressAndShipping;
    }

    public String getAllCategories() {
        return allCategories;
    }

    public String getAnswered() {
        return answered;
    }

    public String getAppExist() {
        return appExist;
    }

    public String getAppExitDialogDesc() {
        return appExitDialogDesc;
    }

    public String getAppExitDialogTitle() {
        return appExitDialogTitle;
    }

    public String getAppExitDoubleTap() {
        return appExitDoubleTap;
    }

    public String getAppIsUnderConstruction() {
        return appIsUnderConstruction;
    }

    public String getAppName() {
        return appName;
    }

    public String getAttachmentFile() {
        return attachmentFile;
    }

    public String getBuyBtnText() {
        return buyBtnText;
    }

    public String getCancel() {
        return cancel;
    }

    public String getCangrulations() {
        return cangrulations;
    }

    public String getCart() {
        return cart;
    }

    public String getCategoryRootHeaderText() {
        return categoryRootHeaderText;
    }

    public String getCloseTicket() {
        return closeTicket;
    }

    public String getClosed() {
        return closed;
    }

    public String getComment() {
        return comment;
    }

    public String getComments() {
        return comments;
    }

    public String getCommentsSeeAll() {
        return commentsSeeAll;
    }

    public String getConfirmAndReturn() {
        return confirmAndReturn;
    }

    public String getContactUs() {
        return contactUs;
    }

    public String getContactUsNote() {
        return contactUsNote;
    }

    public String getCopyDone() {
        return copyDone;
    }

    public String getDarkTheme() {
        return darkTheme;
    }

    public String getDarkThemeIsControllingByOsYouCantChangeIt() {
        return darkThemeIsControllingByOsYouCantChangeIt;
    }

    public String getDearWelcome() {
        return dearWelcome;
    }

    public String getDependedQuiz() {
        return dependedQuiz;
    }

    public String getDonate() {
        return donate;
    }

    public String getDownloadErrorPleaseTryAgain() {
        return downloadErrorPleaseTryAgain;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailCantBeEmpty() {
        return emailCantBeEmpty;
    }

    public String getEmailOrPhone() {
        return emailOrPhone;
    }

    public String getEnterAtLeast3Chars() {
        return enterAtLeast3Chars;
    }

    public String getEnterTextToSearch() {
        return enterTextToSearch;
    }

    public String getEnterToApp() {
        return enterToApp;
    }

    /**
     * Returns the text stored under the key "error", an ordinary String like every other field.
     * Calling it neither reports nor clears any failure, and it returns "" whenever the parsed
     * JSON lacked the key.
     */
    public String getError() {
        return error;
    }

    public String getErrorInReceiveWalletBalance() {
        return errorInReceiveWalletBalance;
    }

    public String getErrorNoInternet() {
        return errorNoInternet;
    }

    public String getErrorServerOrInternetDown() {
        return errorServerOrInternetDown;
    }

    public String getErrorWrongJsonType() {
        return errorWrongJsonType;
    }

    public String getExit() {
        return exit;
    }

    public String getFavorites() {
        return favorites;
    }

    public String getFieldsCantBeEmpty() {
        return fieldsCantBeEmpty;
    }

    public String getFindInPage() {
        return findInPage;
    }

    public String getFontLineSpacing() {
        return fontLineSpacing;
    }

    public String getForceLoginNote() {
        return forceLoginNote;
    }

    public String getForceLogoutHappened() {
        return forceLogoutHappened;
    }

    public String getForgetPassword() {
        return forgetPassword;
    }

    public String getForm() {
        return form;
    }

    public String getFree() {
        return free;
    }

    public String getGoToBottom() {
        return goToBottom;
    }

    public String getGoToTop() {
        return goToTop;
    }

    public String getGotoDependedQuiz() {
        return gotoDependedQuiz;
    }

    public String getGuestUserWelcome() {
        return guestUserWelcome;
    }

    public String getIfYouAlreadyPurchasedAnySubscribePleaseLogin() {
        return ifYouAlreadyPurchasedAnySubscribePleaseLogin;
    }

    public String getIfYouAlreadyPurchasedThisSinglePostPleaseLogin() {
        return ifYouAlreadyPurchasedThisSinglePostPleaseLogin;
    }

    public String getIn() {
        return in;
    }

    public String getIncreaseBalance() {
        return increaseBalance;
    }

    public String getJumpToNextNext() {
        return jumpToNextNext;
    }

    public String getJumpToNextPrev() {
        return jumpToNextPrev;
    }

    public String getLastUpdateAt() {
        return lastUpdateAt;
    }

    public String getLoggingOutPleaseWait() {
        return loggingOutPleaseWait;
    }

    public String getLogin() {
        return login;
    }

    public String getLoginOrSignup() {
        return loginOrSignup;
    }

    public String getMainMenuHeaderLogoText() {
        return mainMenuHeaderLogoText;
    }

    public String getMaxStringToSearch100Chars() {
        return maxStringToSearch100Chars;
    }

    public String getMaybeLater() {
        return maybeLater;
    }

    public String getMessageIsTooShort() {
        return messageIsTooShort;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getMinimumGradeToPassTheExam() {
        return minimumGradeToPassTheExam;
    }

    public String getMultiplyXInXIs() {
        return multiplyXInXIs;
    }

    public String getNavigationDrawerHeaderText() {
        return navigationDrawerHeaderText;
    }

    public String getNext() {
        return next;
    }

    public String getNoCommentsSubmitted() {
        return noCommentsSubmitted;
    }

    public String getNoDonateHasFound() {
        return noDonateHasFound;
    }

    public String getNoItemFound() {
        return noItemFound;
    }

    public String getNoPurchaseHasFound() {
        return noPurchaseHasFound;
    }

    public String getNoTicketHasFounded() {
        return noTicketHasFounded;
    }

    public String getNothingFoundForYourSearch() {
        return nothingFoundForYourSearch;
    }

    public String getOk() {
        return ok;
    }

    public String getOnlyAdminsCanOpenApp() {
        return onlyAdminsCanOpenApp;
    }

    public String getPassDependedQuizFirstBeforeStartThisPost() {
        return passDependedQuizFirstBeforeStartThisPost;
    }

    public String getPassword() {
        return password;
    }

    public String getPayDonate() {
        return payDonate;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneCantBeEmpty() {
        return phoneCantBeEmpty;
    }

    public String getPhoneIsWrong() {
        return phoneIsWrong;
    }

    public String getPleaseWait() {
        return pleaseWait;
    }

    public String getPleaseWatchFullAdToOpenPost() {
        return pleaseWatchFullAdToOpenPost;
    }

    public String getPoll() {
        return poll;
    }

    public String getPostIsEmpty() {
        return postIsEmpty;
    }

    public String getPostIsNotInCorrectFormatToRender() {
        return postIsNotInCorrectFormatToRender;
    }

    public String getPostIsUnderConstruction() {
        return postIsUnderConstruction;
    }

    public String getPostNotFound404Error() {
        return postNotFound404Error;
    }

    public String getPreviewOfPost() {
        return previewOfPost;
    }

    public String getProductFavorites() {
        return productFavorites;
    }

    public String getQuizFailed() {
        return quizFailed;
    }

    public String getQuizPassed() {
        return quizPassed;
    }

    public String getQuizResultsAreNotAvailableYet() {
        return quizResultsAreNotAvailableYet;
    }

    public String getQuizTimeUp() {
        return quizTimeUp;
    }

    public String getReadDetailsAndBuySubscribe() {
        return readDetailsAndBuySubscribe;
    }

    public String getRememberPasswordForThisPost() {
        return rememberPasswordForThisPost;
    }

    public String getRemoveFromFavorite() {
        return removeFromFavorite;
    }

    public String getRetry() {
        return retry;
    }

    /**
     * Returns the text bound to the JSON key "return". The getter carries the field's substitute
     * name, so callers looking for that key by its JSON spelling must use this method; no
     * getReturn exists.
     */
    public String getJsonMemberReturn() {
        return jsonMemberReturn;
    }

    public String getSaveToGallery() {
        return saveToGallery;
    }

    public String getSearch() {
        return search;
    }

    public String getSearchInContents() {
        return searchInContents;
    }

    public String getSearchInItems() {
        return searchInItems;
    }

    public String getSearchInTitles() {
        return searchInTitles;
    }

    public String getSelectAnOption() {
        return selectAnOption;
    }

    public String getSelectFile() {
        return selectFile;
    }

    public String getSelectFont() {
        return selectFont;
    }

    public String getSendComment() {
        return sendComment;
    }

    public String getSendFirstComment() {
        return sendFirstComment;
    }

    public String getSendMessage() {
        return sendMessage;
    }

    public String getSendNewComment() {
        return sendNewComment;
    }

    public String getSendNewCommentInReply() {
        return sendNewCommentInReply;
    }

    public String getSendNewReplyToReopenTicket() {
        return sendNewReplyToReopenTicket;
    }

    public String getSendNewTicketReply() {
        return sendNewTicketReply;
    }

    public String getSendOtp() {
        return sendOtp;
    }

    public String getSendReply() {
        return sendReply;
    }

    public String getShare() {
        return share;
    }

    public String getShowName() {
        return showName;
    }

    public String getShowPostIsPossibleAfterWatchRewardedAd() {
        return showPostIsPossibleAfterWatchRewardedAd;
    }

    public String getShowPostIsPossibleAfterWatchRewardedAdOrBuyASubscribe() {
        return showPostIsPossibleAfterWatchRewardedAdOrBuyASubscribe;
    }

    public String getShowQuizResults() {
        return showQuizResults;
    }

    public String getSkip() {
        return skip;
    }

    public String getSplashLoadingText() {
        return splashLoadingText;
    }

    public String getSubject() {
        return subject;
    }

    public String getSubmitAndEnter() {
        return submitAndEnter;
    }

    public String getSubmitChanges() {
        return submitChanges;
    }

    public String getTextSize() {
        return textSize;
    }

    public String getTheUploadedFileSizeIsMoreThanLimit() {
        return theUploadedFileSizeIsMoreThanLimit;
    }

    public String getThisPostIsOnlyForSubscribedUsers() {
        return thisPostIsOnlyForSubscribedUsers;
    }

    public String getThisPostIsPasswordProtectedEnterPass() {
        return thisPostIsPasswordProtectedEnterPass;
    }

    public String getTicket() {
        return ticket;
    }

    public String getTicketText() {
        return ticketText;
    }

    public String getTryAgain() {
        return tryAgain;
    }

    public String getUpdateButton() {
        return updateButton;
    }

    public String getUpdateDescriptionForceText() {
        return updateDescriptionForceText;
    }

    public String getUpdateDescriptionNormalText() {
        return updateDescriptionNormalText;
    }

    public String getUpdateHeaderText() {
        return updateHeaderText;
    }

    public String getUpdateNew() {
        return updateNew;
    }

    public String getUpdateOld() {
        return updateOld;
    }

    public String getUserAnswered() {
        return userAnswered;
    }

    public String getVpnWarning() {
        return vpnWarning;
    }

    public String getWaiting() {
        return waiting;
    }

    public String getWalletBalance() {
        return walletBalance;
    }

    public String getWatchAd() {
        return watchAd;
    }

    public String getWatchAdAndShowPost() {
        return watchAdAndShowPost;
    }

    public String getWorking() {
        return working;
    }

    public String getWrongCaptcha() {
        return wrongCaptcha;
    }

    public String getWrongPassword() {
        return wrongPassword;
    }

    public String getYouAlreadyPurchasedThisProduct() {
        return youAlreadyPurchasedThisProduct;
    }

    public String getYouAreInPreview() {
        return youAreInPreview;
    }

    public String getYouAreNotLoggedInYet() {
        return youAreNotLoggedInYet;
    }

    /**
     * This getter and the next return texts from two distinct keys that differ only in their
     * middle words. Each is filled independently, so one may hold text while the other is still ""
     * after the same parse.
     */
    public String getYouCanAccessThisPostByHavingAboveSubscribe() {
        return youCanAccessThisPostByHavingAboveSubscribe;
    }

    public String getYouCanAccessThisPostByHavingOneOfAboveSubscribes() {
        return youCanAccessThisPostByHavingOneOfAboveSubscribes;
    }

    public String getYouGotAGreatResults() {
        return youGotAGreatResults;
    }

    public String getYouHaveAccessToThisAsAnAdmin() {
        return youHaveAccessToThisAsAnAdmin;
    }

    public String getYouLoggedOutSuccessfully() {
        return youLoggedOutSuccessfully;
    }

    public String getYouNeedBuySubscribeToAccessThisPost() {
        return youNeedBuySubscribeToAccessThisPost;
    }

    public String getYouNeedLoginToAccessThis() {
        return youNeedLoginToAccessThis;
    }

    public String getYourBestResult() {
        return yourBestResult;
    }

    public String getYourCommentText() {
        return yourCommentText;
    }

    public String getYourFavoritesListIsEmpty() {
        return yourFavoritesListIsEmpty;
    }

    public String getYourPurchaseHistory() {
        return yourPurchaseHistory;
    }

    public String getYourQuizStatus() {
        return yourQuizStatus;
    }

    public String getYourScore() {
        return yourScore;
    }

    public String getYourScoresChart() {
        return yourScoresChart;
    }

    public String getYourSubscribeHasExpired() {
        return yourSubscribeHasExpired;
    }

    // ---- cart texts
    @SerializedName("address_has_no_changes")
    private String addressHasNoChanges = "";

    /**
     * The cart texts in this group are declared after the getters. Gson binds fields by their
     * annotations wherever they are declared, so these fields are filled in the same parse as the
     * rest and start from the same "" default.
     */
    public String getAddressHasNoChanges() {
        return addressHasNoChanges;
    }

    /**
     * Each cart key follows the same exact-match rule as the rest. A response without this key
     * leaves the text at "", while the other cart fields still fill from whatever keys are
     * present.
     */
    @SerializedName("address_submitted_successfully")
    private String addressSubmittedSuccessfully = "";

    public String getAddressSubmittedSuccessfully() {
        return addressSubmittedSuccessfully;
    }

    /**
     * The binding depends only on the keys inside the JSON object that maps to this class. The
     * same field is therefore filled whether AppText is parsed on its own or as a nested member of
     * a larger response.
     */
    @SerializedName("change_address_and_receiver")
    private String changeAddressAndReceiver = "";

    public String getChangeAddressAndReceiver() {
        return changeAddressAndReceiver;
    }

    /**
     * The keys "confirm_and_continue" here and "confirm_and_return" earlier bind to separate
     * fields. Adding a new text takes a field with its own unique annotation plus a getter, as
     * done for this one, and nothing else in this class has to change.
     */
    @SerializedName("confirm_and_continue")
    private String confirmAndContinue = "";

    /**
     * Like every getter here, this one can be called on an AppText that Gson has not filled. On a
     * freshly constructed instance it returns "", because the field initializer has already run.
     */
    public String getConfirmAndContinue() {
        return confirmAndContinue;
    }
}
