/*
 * Gathers fixed strings and numbers for the rest of the app. Most of the strings are key and
 * record names for users, posts, votes, comments, friends, messages, calls, offers, videos,
 * categories and withdrawals. Others are status, type and colour values, daily caps and point
 * amounts for the earning features, and a few user-facing texts. The class has no state and no
 * methods. Reading a field instead of retyping a literal keeps each spelling in one place.
 */
package com.torvofen.earnTreasure.Constants;

public class Constants {
    /**
     * Each value is used exactly as written and is case-sensitive, so changing a value changes
     * which key any reading or writing code addresses, while renaming a constant does not.
     */
    public static final String POST_ID = "PostID";
    public static final String USER_ID = "UserId";
    public static final String COMMENTS = "Comments";
    public static final String VOTES = "Votes";
    public static final String USERS = "Users";
    public static final String POSTS = "Posts";
    public static final String COMMENT_ID = "commentId";
    public static final String COMMENT_NO = "CommentNo";
    public static final String COMMENT_DESCRIPTION = "Comment_Description";
    public static final String DISLIKES = "Dislikes";
    public static final String LIKES = "Likes";
    /**
     * DOWNVOTES and UPVOTES hold the same strings as DOWNVOTE_NO and UPVOTE_NO further down, so
     * either pair addresses the same key.
     */
    public static final String DOWNVOTES = "DownVoteNo";
    public static final String UPVOTES = "UpvoteNo";
    /**
     * The single character U+F8FF sits near the top of the Basic Multilingual Plane. Added after a
     * prefix, it forms a string that sorts after ordinary text beginning with that prefix.
     */
    public static final String SEARCH_CODE = "\uf8ff";
    public static final String SERVER_TIME_STAMP = "Server_time";
    public static final String EMAIL_ID = "Email";
    public static final String IMAGE_URL = "ImageUrl";
    public static final String USER_NAME = "UserName";
    public static final String PROFILE_IMAGE = "ProfileImage";
    public static final String PHONE_NO = "PhoneNo";
    public static final String LOCATION = "Location";
    /**
     * The key is lowercase while its values MALE and FEMALE are capitalised, and comparisons must
     * match that case.
     */
    public static final String GENDER = "gender";
    public static final String MALE = "Male";
    public static final String FEMALE = "Female";
    public static final String DATE = "Date";
    public static final String POST_DESCRIPTION = "PostDescription";
    public static final String IMAGES = "Images";
    public static final String NET_VOTES = "NetVotes";
    /**
     * Category names are stored as single CamelCase words without spaces, so they are keys rather
     * than display text.
     */
    public static final String ELECTRONICS = "Electronics";
    public static final String BEAUTY_AND_HEALTH = "BeautyAndHealth";
    public static final String TOYS_AND_BABY = "ToysAndBaby";
    public static final String HOME_AND_KITCHEN = "HomeAndKitchen";
    public static final String MEN_FASHION = "MenFashion";
    public static final String WOMEN_FASHION = "WomenFashion";
    public static final String SPORTS_AND_FITNESS = "SportsAndFitness";
    public static final String UPVOTE_NO = "UpvoteNo";
    public static final String DOWNVOTE_NO = "DownVoteNo";
    public static final String IS_UPVOTE = "IsUpvote";
    public static final String FRIEND_REQUESTS = "FriendRequests";
    public static final String FRIENDS = "Friends";
    public static final String CONVERSATIONS = "Conversations";
    public static final String MESSAGES = "Messages";
    public static final String TEXT = "text";
    public static final String DATA_TYPE = "DataType";
    public static final String LAST_UPDATED = "LastUpdated";
    public static final String REQUEST_ID = "RequestId";
    public static final String SEND_BY = "SendBy";
    public static final String RECIEVED_BY = "RecievedBy";
    public static final String CREATED_AT = "CreatedAt";
    public static final String IS_PROFILE_SET_UP = "IsProfileSetup";
    public static final String CLASS = "class";
    public static final String CUSTOM_TYPE = "customType";
    public static final String URL_PREVIEW_CUSTOM_TYPE = "url_preview";
    /**
     * The daily caps are int, but the price, point and minimum-withdrawal amounts below are long,
     * so arithmetic that mixes them is done in long.
     */
    public static final int SPIN_LIMIT_PER_DAY = 1000;
    public static final int WATCH_AND_EARN_LIMIT_PER_DAY = 8;
    public static final int CAPTA_AND_EARN_LIMIT_PER_DAY = 500;
    public static final long PRICE_OF_FIVE_SPIN = 5;
    public static final String USED = "used";
    public static final String EARNED = "earned";
    /**
     * The three request states share one IsApproved-style key family and are capitalised words, so
     * a status check has to use these exact strings.
     */
    public static final String IN_PROCESS = "InProcess";
    public static final String APPROVED = "Approved";
    public static final String REJECTED = "Rejected";
    public static final String IS_APPROVED = "IsApproved";
    public static final String AMOUNT = "amount";
    public static final String OPERATOR = "operator";
    public static final String CIRCLE = "circle";
    /**
     * GREEN and RED are lowercase values meant to go with the COLOR key rather than resource
     * colours.
     */
    public static final String GREEN = "green";
    public static final String RED = "red";
    public static final String PAYTM_NO = "paytmNo";
    public static final String COINS_WITHDRAW = "coinsWithdraw";
    public static final String WITHDRAWAL_REQUEST = "WithdrawalRequests";
    public static final String COLOR = "color";
    public static final String PAST_TRANSACTION = "pastTransaction";
    public static final String Number_OF_TIMES = "No_of_times";
    public static final String OFFER_ID = "Offer_id";
    public static final String OFFERS = "Offers";
    public static final String VIDEOS = "Videos";
    public static final String OFFER_IMAGE_URL = "Offer_Image_link";
    public static final String OFFER_LINK = "Offer_link";
    public static final String VIDEO_LINK = "video_link";
    public static final String VIDEO_URL = "VideoUrl";
    public static final String PRICING_VALUES = "PricingValues";
    public static final String CATEGORY = "Category";
    public static final String MESSAGE_ID = "MessageId";
    public static final String CALL_CALLED = "callCalled";
    public static final String CALL_RECEIVED = "callReceived";
    public static final String CHATS = "chats";
    public static final String DATA = "data";
    public static final String STATUS = "Status";
    public static final String REFERALS = "Referals";
    public static final String REFERAL = "Referal";
    public static final String SPIN_AND_EARN = "Spin_And_Earn";
    public static final String CONVERSATION_ID = "ConversationId";
    public static final String MESSAGE = "Message";
    /**
     * Point amounts per action. If each counted action pays these amounts, the caps above allow at
     * most 8 × 5 = 40 watch points and 500 × 2 = 1000 captcha points a day.
     */
    public static final long CAPTCHA_AND_EARN_POINTS = 2;
    public static final long WATCH_AND_EARN_POINTS = 5;
    public static final String CAPTCHA_AND_EARN = "Captcha_And_Earn";
    public static final String WATCH_AND_EARN = "Watch_And_Earn";
    public static final String CATEGORIES = "Categories";
    public static final String CATEGORY_ID = "categoryId";
    public static final String CATEGORY_NAME = "categoryName";
    public static final String READ_STATUS = "readStatus";
    /**
     * With these numbers, two referrals at 500 points each reach the 1000-point minimum.
     */
    public static final long MIN_WITHDRAWAL = 1000;
    public static final String REFER_AND_EARN = "ReferAndEarn";
    public static final long REFERAL_POINTS = 500;
    public static final String POINTS = "Points";
    public static final String POINTS_DEDUCTED_PER_MINUTE = "pointsDeductedPerMinute";
    public static final String POINTS_EARNED_PER_MINUTE = "pointsEarnedPerMinute";
    public static final String FRIEND_NAME = "friendName";
    public static final String TALK_TIME_IN_SECONDS = "talkTimeInSeconds";
    public static final String VIDEO_ID = "videoId";
    public static final String FRIEND_ID = "FriendId";
    public static final String CALL_ACTION = "callAction";
    public static final String CALLED = "called";
    public static final String RECIEVED = "received";
    public static final String VIDEO_CALL = "videoCall";
    public static final String UNREAD_MESSAGE_BY_ME = "unreadMessageByMe";
    /**
     * The stored value is unreadMassageByFriend, which is spelled differently from the constant
     * name; any lookup goes by the value.
     */
    public static final String UNREAD_MESSAGE_BY_FRIEND = "unreadMassageByFriend";
    /**
     * Unlike the keys around them, these two are whole sentences of user-facing text.
     */
    public static final String SPIN_WINNING_MESSAGE = "You Won The Lucky Spin";
    public static final String CAPTACA_EARN_MESSAGE = "You Have Solved the Right Captcha";
    public static final String LATITUDE = "latitude";
    public static final String COMPLETE_ADDRESS = "completeAddress";
    public static final String LONGITUDE = "longitude";
    public static final String DATE_OF_BIRTH = "dateOfBirth";
    public static final String MESSAGE_TYPE = "messageType";
    public static final String WITHDRAWAL_TYPE = "withdrawalType";
    public static final String LATEST_MESSAGE = "LatestMessage";
    public static final String PAYTM = "paytm";
    public static final String RECHARGE = "recharge";
    public static final String START_DATE = "StartDate";
    public static final String VIDEO_NAME = "videoName";
    public static final String MESSAGE_NOTIFICATION = "mess_noti";
    public static final String CITY = "city";
    public static final String COUNTRY = "country";
    public static final String STATE = "state";
    public static final String NOTIFICATION_TYPE = "notificationType";
    public static final String EXTRADATA = "extraData";
    public static final String VIDEO_CALL_ID = "videoCallId";
    public static final String ORDER_ID = "orderId";
    public static final String SPECIAL_CODE = "--00--";
    public static final String CITY_AND_COUNTRY = "cityAndCountry";
    public static final String TRANSACTION_TYPE = "transactionType";
    public static final String SCREEN = "Screen";
    /**
     * Unlike the other strings, this one is a complete web address rather than a key, value or
     * message.
     */
    public static final String PRIVACY_POILICY = "https://privacy-policy.example/home";
}
