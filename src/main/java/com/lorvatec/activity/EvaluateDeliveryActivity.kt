/*
 * Collects a customer's evaluation of the courier for one order and posts it to the server.
 * onCreate calls initView first, which reads the order and courier from the intent extras, binds
 * every view, shows the courier line and starts the platform-score request. It then calls
 * initListener, whose listeners need those bound views: star bars update their label text, radio
 * groups restyle their buttons and set the private flags, and the submit button reads everything
 * into the request fields. A body of exactly "true" from the post opens the success dialog, whose
 * buttons close this screen. The score request is tagged with this activity, and onDestroy cancels
 * that tag.
 */
package com.lorvatec.activity

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.TextView

import com.lorvatec.R
import com.lorvatec.impl.OkGoListener
import com.lorvatec.utils.AppManager
import com.lorvatec.utils.LogUtils
import com.lorvatec.utils.Utils
import com.lorvatec.views.CustomStatusView
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.umeng.analytics.MobclickAgent

import org.jetbrains.anko.startActivity

/**
 *描述：评价配送员
 */
class EvaluateDeliveryActivity : AppCompatActivity() {
    /**
     * Assigned in initView, where this activity registers itself with the shared manager.
     */
    private lateinit var appManager: AppManager
    lateinit var rb_delivery_service: RatingBar//服务评分
    lateinit var rb_delivery_attitude: RatingBar//配送员态度评分
    lateinit var rb_send_time: RatingBar//送达时效评分
    private lateinit var tv_delivery_service: TextView
    private lateinit var tv_delivery_attitude: TextView
    private lateinit var tv_send_time: TextView

    private lateinit var rg_good_is_error: RadioGroup
    private lateinit var rb_good_yes: RadioButton
    private lateinit var rb_good_no: RadioButton

    private lateinit var rg_dress_is_tidy: RadioGroup
    private lateinit var rb_tidy_yes: RadioButton
    private lateinit var rb_tidy_no: RadioButton

    private lateinit var rg_active_trash_is_flag: RadioGroup
    private lateinit var rb_active_trash_yes: RadioButton
    private lateinit var rb_active_trash_no: RadioButton

    lateinit var et_input_more_suggest: EditText//建议和批评输入框
    private lateinit var tv_editor_detail_font_count: TextView//建议和批评字数统计
    private lateinit var btn_commit_evaluate: Button//提交评论

    /**
     * Request fields from here to Arrival are posted by the submit click. Option and the three
     * scores are overwritten at click time; the three Boolean flags change only through the
     * radio-group listeners.
     */
    private var Option = ""//评论内容
    /**
     * The default posted when the goods-error group never fires a change is false.
     */
    private var IsWrong = false//递错货
    /**
     * Comes from the "EmployeeId" extra, with 0 when the extra is absent.
     */
    private var EmployeeId = 0//配送员ID
    private var OrderNumber = ""//订单号
    /**
     * The defaults of true for IsClear and IsDropLitter are what get posted if their groups never
     * report a change.
     */
    private var IsClear = true//是否整洁
    private var IsDropLitter = true//是否乱丢垃圾
    /**
     * Filled from RatingBar.rating.toInt(), so a half star is dropped: 4.5 is sent as 4.
     */
    private var DistributionService = 0//配送服务  1-5
    private var DistributionAttitude = 0//配送员态度 1-5
    private var Arrival = 0//送达时效1-5
    private lateinit var  tv_delivery_info: TextView//本单配送员
    /**
     * Emp1Name and Emp1Phone come from intent extras and are only used to build the courier line
     * in tv_delivery_info.
     */
    private var Emp1Name=""
    private var Emp1Phone=""
    private lateinit var  tv_score_info: TextView//平台评分
    /**
     * The order matters: initListener dereferences the lateinit views that initView assigns, so
     * swapping the two calls would throw on first access.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_evaluate_version_one)
        initView()
        initListener()
    }

    /**
     * 功能描述:网络数据
     */
    private fun getNetData() {
        // Fetches the score shown in tv_score_info. The response body has every double quote
        // stripped, so a JSON string body such as "4.8" with quotes is shown as 4.8. The
        // .tag(this) is what lets onDestroy cancel the call.
        OkGo.get<String>("https://api.delivery-shop.example:1443/api/Score/ScoresByEvaluate")
                .tag(this)
                .execute(object : OkGoListener(this) {
                    override fun onSuccess(response: Response<String>?) {
                        // The shared OkGoListener handling runs before the body is read.
                        super.onSuccess(response)
                        LogUtils().v("EvaluateDelivery", response!!.body().toString())
                        val score=response.body().toString().replace("\"","")
                        tv_score_info.text=""+score

                    }
                })
    }

    private fun initView() {
        // These extras are read once here; later changes to the intent do not reach the request
        // fields.
        EmployeeId = intent.getIntExtra("EmployeeId", 0)
        OrderNumber = intent.getStringExtra("OrderNumber")
        Emp1Name=intent.getStringExtra("Emp1Name")
        Emp1Phone=intent.getStringExtra("Emp1Phone")
        appManager = AppManager.getAppManager()
        // Adds this activity to the app-wide manager returned by getAppManager().
        appManager.addActivity(this)
        rb_delivery_service = findViewById(R.id.rb_delivery_service)
        rb_delivery_attitude = findViewById(R.id.rb_delivery_attitude)
        rb_send_time = findViewById(R.id.rb_send_time)

        tv_delivery_service = findViewById(R.id.tv_delivery_service)
        tv_delivery_attitude = findViewById(R.id.tv_delivery_attitude)
        tv_send_time = findViewById(R.id.tv_send_time)

        rg_good_is_error = findViewById(R.id.rg_good_is_error)
        rb_good_yes = findViewById(R.id.rb_good_yes)
        rb_good_no = findViewById(R.id.rb_good_no)

        rg_dress_is_tidy = findViewById(R.id.rg_dress_is_tidy)
        rb_tidy_yes = findViewById(R.id.rb_tidy_yes)
        rb_tidy_no = findViewById(R.id.rb_tidy_no)

        rg_active_trash_is_flag = findViewById(R.id.rg_active_trash_is_flag)
        rb_active_trash_yes = findViewById(R.id.rb_active_trash_yes)
        rb_active_trash_no = findViewById(R.id.rb_active_trash_no)

        et_input_more_suggest = findViewById(R.id.et_input_more_suggest)
        tv_editor_detail_font_count = findViewById(R.id.tv_editor_detail_font_count)
        btn_commit_evaluate = findViewById(R.id.btn_commit_evaluate)

        tv_delivery_info = findViewById(R.id.tv_delivery_info)
        tv_score_info = findViewById(R.id.tv_score_info)

        // Name and phone are joined with four spaces after the fixed label, for example "本单配送员: Li
        // 138...".
        tv_delivery_info.text="本单配送员: "+Emp1Name+"    "+Emp1Phone

        // The back icon finishes the activity without posting anything.
        findViewById<View>(R.id.iv_icon_back).setOnClickListener { finish() }

        // Started last, after tv_score_info is bound, because the success callback writes to that
        // view.
        getNetData()
    }

    private fun initListener() {

        // Each bar passes a fixed index (1 service, 2 attitude, 3 timeliness) so ratingBarShowTxt
        // picks that bar's label set. fromUser is ignored, so programmatic rating changes also
        // update the label.
        rb_delivery_service.onRatingBarChangeListener =
                RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser -> ratingBarShowTxt(1, rating, tv_delivery_service) }

        rb_delivery_attitude.onRatingBarChangeListener =
                RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser -> ratingBarShowTxt(2, rating, tv_delivery_attitude) }

        rb_send_time.onRatingBarChangeListener =
                RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser -> ratingBarShowTxt(3, rating, tv_send_time) }

        // Each branch restyles both buttons of the group and sets the flag. A checked id matching
        // neither button, such as -1 after clearCheck, leaves the style and the flag as they were.
        rg_good_is_error.setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                R.id.rb_good_yes -> {
                    radioGroupSwitchRadioButton(1)
                    // Choosing "yes" (goods were wrong) sets IsWrong to true.
                    IsWrong = true
                }
                R.id.rb_good_no -> {
                    radioGroupSwitchRadioButton(2)
                    IsWrong = false
                }
            }
        }

        // Same pattern for tidiness: "tidyYes" and "tidyNo" pick the branch in switchRadioButton,
        // and IsClear follows the choice.
        rg_dress_is_tidy.setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                R.id.rb_tidy_yes -> {
                    switchRadioButton("tidyYes")
                    IsClear = true
                }
                R.id.rb_tidy_no -> {
                    switchRadioButton("tidyNo")
                    IsClear = false
                }
            }
        }

        // Same pattern for the litter question: the yes button sets IsDropLitter to true and the
        // no button sets it to false.
        rg_active_trash_is_flag.setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                R.id.rb_active_trash_yes -> {
                    switchRadioButtonActiveTrash("activeTrashYes")
                    IsDropLitter = true
                }
                R.id.rb_active_trash_no -> {
                    switchRadioButtonActiveTrash("activeTrashNo")
                    IsDropLitter = false
                }
            }
        }

        // Only afterTextChanged does any work; the other two callbacks are required by TextWatcher
        // and left empty.
        et_input_more_suggest.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // Shows the current length against 150, for example 37 characters gives "37/150字".
                // The toast fires on every change while the length is 150 or more; this watcher
                // itself does not trim the text.
                tv_editor_detail_font_count.text = "" + p0!!.length + "/150字"
                if (p0.length >= 150) {
                    Utils.toastCenter(this@EvaluateDeliveryActivity, "上限了，亲")
                }
            }
        })

        // Values are read when the button is pressed, so the text and star positions at that
        // moment are what get posted.
        btn_commit_evaluate.setOnClickListener {

            Option = et_input_more_suggest.text.toString()
            // toInt truncates, so a bar at 0.5 stars counts as 0 and fails the check below.
            DistributionService = rb_delivery_service.rating.toInt()
            DistributionAttitude = rb_delivery_attitude.rating.toInt()
            Arrival = rb_send_time.rating.toInt()

            // Any one of the three scores at 0 stops the submit with a toast, and no request is
            // sent.
            if (DistributionService == 0 || DistributionAttitude == 0 || Arrival == 0) {

                Utils.toastCenter(this, "您还没给配送员评分呢？")
                return@setOnClickListener

            } else {
                // Posts all nine fields as form parameters; the Boolean and Int values are added
                // through the params overloads for those types.
                OkGo.post<String>("https://api.delivery-shop.example:1443/api/Discuss/DiscussEmployee")
                        .params("Option", Option)
                        .params("IsWrong", IsWrong)
                        .params("EmployeeId", EmployeeId)
                        .params("OrderNumber", OrderNumber)
                        .params("IsClear", IsClear)
                        .params("IsDropLitter", IsDropLitter)
                        .params("DistributionService", DistributionService)
                        .params("DistributionAttitude", DistributionAttitude)
                        .params("Arrival", Arrival)
                        .execute(object : OkGoListener(this) {
                            override fun onSuccess(response: Response<String>?) {
                                super.onSuccess(response)
                                LogUtils().v("EvaluateDelivery", response!!.body().toString())
                                // Success is recognised only by a body that is exactly the text
                                // true; any other body, including an empty one, takes the failure
                                // branch.
                                if ("true" == response.body().toString()) {
                                    dialogShow2()
                                } else {
                                    // A 401 response gets no toast from this callback; every other
                                    // non-"true" response shows the retry toast.
                                    if (401 != response.code()) {
                                        Utils.toastCenter(this@EvaluateDeliveryActivity, "评价失败，请稍后再试!!!")
                                    }
                                }
                            }
                        })
            }
        }
    }

    /**
     *  评价文字展示
     *  [index] 标记ratingBar
     *  [rating] 星值
     */
    private fun ratingBarShowTxt(index: Int, rating: Float, tv_show: TextView) {
        // The rating is truncated before matching, so 3.5 on bar 3 gives flag 3 and the label 一般.
        // Flag 0 clears the label. A flag outside 0..5 or an index outside 1..3 leaves the label
        // unchanged.
        val flag = rating.toInt()
        when (index) {
            1 -> {
                when (flag) {
                    0 -> {
                        tv_show.text = ""
                    }
                    1 -> {
                        tv_show.text = "非常不满意"
                    }
                    2 -> {
                        tv_show.text = "不满意"
                    }
                    3 -> {
                        tv_show.text = "一般"
                    }
                    4 -> {
                        tv_show.text = "满意"
                    }
                    5 -> {
                        tv_show.text = "非常满意"
                    }
                }
            }
            2 -> {
                when (flag) {
                    0 -> {
                        tv_show.text = ""
                    }
                    1 -> {
                        tv_show.text = "非常差"
                    }
                    2 -> {
                        tv_show.text = "差"
                    }
                    3 -> {
                        tv_show.text = "一般"
                    }
                    4 -> {
                        tv_show.text = "好"
                    }
                    5 -> {
                        tv_show.text = "非常好"
                    }
                }
            }
            3 -> {
                when (flag) {
                    0 -> {
                        tv_show.text = ""
                    }
                    1 -> {
                        tv_show.text = "非常慢"
                    }
                    2 -> {
                        tv_show.text = "慢"
                    }
                    3 -> {
                        tv_show.text = "一般"
                    }
                    4 -> {
                        tv_show.text = "快"
                    }
                    5 -> {
                        tv_show.text = "非常快"
                    }
                }
            }
        }
    }

    /**
     * onResume and onPause report this screen's session start and end to the analytics agent and
     * must stay paired.
     */
    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)

    }

    override fun onDestroy() {
        // Cancels pending requests tagged with this activity before teardown, so the score
        // callback does not run against a destroyed screen.
        OkGo.getInstance().cancelTag(this)
        super.onDestroy()
    }

    /**
     * Flag 1 styles "yes" as selected and "no" as unselected; flag 2 does the reverse. The
     * selected "yes" gets the wry-smile icon and the selected "no" the smile icon.
     */
    private fun radioGroupSwitchRadioButton(flag: Int) {
        when (flag) {
            1 -> {
                val checkedBitmap = resources.getDrawable(R.mipmap.icon_wry_smile_checked)
                // setCompoundDrawables draws with the drawable's own bounds, so bounds are set to
                // its minimum size first; without them the icon has zero size.
                checkedBitmap.setBounds(0, 0, checkedBitmap.minimumWidth, checkedBitmap.minimumHeight)
                val unCheckedBitmap = resources.getDrawable(R.mipmap.icon_smile_un_checked)
                unCheckedBitmap.setBounds(0, 0, unCheckedBitmap.minimumWidth, unCheckedBitmap.minimumHeight)

                rb_good_yes.setBackgroundResource(R.drawable.evaluate_start_style)
                rb_good_yes.setTextColor(Color.parseColor("#f97836"))
                rb_good_yes.setCompoundDrawables(checkedBitmap, null, null, null)
                rb_good_no.setBackgroundResource(R.drawable.evaluate_start_un_selected_style)
                rb_good_no.setTextColor(Color.parseColor("#242424"))
                rb_good_no.setCompoundDrawables(unCheckedBitmap, null, null, null)

            }
            2 -> {
                val checkedBitmap = resources.getDrawable(R.mipmap.icon_smile_checked)
                checkedBitmap.setBounds(0, 0, checkedBitmap.minimumWidth, checkedBitmap.minimumHeight)
                val unCheckedBitmap = resources.getDrawable(R.mipmap.icon_wry_smile_un_checked)
                unCheckedBitmap.setBounds(0, 0, unCheckedBitmap.minimumWidth, unCheckedBitmap.minimumHeight)

                rb_good_no.setBackgroundResource(R.drawable.evaluate_start_style)
                rb_good_no.setTextColor(Color.parseColor("#f97836"))
                rb_good_no.setCompoundDrawables(checkedBitmap, null, null, null)
                rb_good_yes.setBackgroundResource(R.drawable.evaluate_start_un_selected_style)
                rb_good_yes.setTextColor(Color.parseColor("#242424"))
                rb_good_yes.setCompoundDrawables(unCheckedBitmap, null, null, null)
            }
        }
    }

    /**
     * Follows the same pattern for the tidiness buttons, keyed by the strings passed from the
     * listener. Here the selected "yes" gets the smile icon and the selected "no" the wry-smile
     * icon; any other string changes nothing.
     */
    private fun switchRadioButton(flag: String) {
        when (flag) {
            "tidyYes" -> {
                val checkedBitmap = resources.getDrawable(R.mipmap.icon_smile_checked)
                checkedBitmap.setBounds(0, 0, checkedBitmap.minimumWidth, checkedBitmap.minimumHeight)
                val unCheckedBitmap = resources.getDrawable(R.mipmap.icon_wry_smile_un_checked)
                unCheckedBitmap.setBounds(0, 0, unCheckedBitmap.minimumWidth, unCheckedBitmap.minimumHeight)

                rb_tidy_yes.setBackgroundResource(R.drawable.evaluate_start_style)
                rb_tidy_yes.setTextColor(Color.parseColor("#f97836"))
                rb_tidy_yes.setCompoundDrawables(checkedBitmap, null, null, null)
                rb_tidy_no.setBackgroundResource(R.drawable.evaluate_start_un_selected_style)
                rb_tidy_no.setTextColor(Color.parseColor("#242424"))
                rb_tidy_no.setCompoundDrawables(unCheckedBitmap, null, null, null)

            }
            "tidyNo" -> {
                val checkedBitmap = resources.getDrawable(R.mipmap.icon_wry_smile_checked)
                checkedBitmap.setBounds(0, 0, checkedBitmap.minimumWidth, checkedBitmap.minimumHeight)
                val unCheckedBitmap = resources.getDrawable(R.mipmap.icon_smile_un_checked)
                unCheckedBitmap.setBounds(0, 0, unCheckedBitmap.minimumWidth, unCheckedBitmap.minimumHeight)

                rb_tidy_no.setBackgroundResource(R.drawable.evaluate_start_style)
                rb_tidy_no.setTextColor(Color.parseColor("#f97836"))
                rb_tidy_no.setCompoundDrawables(checkedBitmap, null, null, null)
                rb_tidy_yes.setBackgroundResource(R.drawable.evaluate_start_un_selected_style)
                rb_tidy_yes.setTextColor(Color.parseColor("#242424"))
                rb_tidy_yes.setCompoundDrawables(unCheckedBitmap, null, null, null)

            }
        }

    }

    /**
     * Follows the same pattern for the litter buttons. A selected "activeTrashYes" gets the smile
     * icon and a selected "activeTrashNo" the wry-smile icon; an unknown string changes nothing.
     */
    private fun switchRadioButtonActiveTrash(flag: String) {
        when (flag) {
            "activeTrashYes" -> {
                val checkedBitmap = resources.getDrawable(R.mipmap.icon_smile_checked)
                checkedBitmap.setBounds(0, 0, checkedBitmap.minimumWidth, checkedBitmap.minimumHeight)

                val unCheckedBitmap = resources.getDrawable(R.mipmap.icon_wry_smile_un_checked)
                unCheckedBitmap.setBounds(0, 0, unCheckedBitmap.minimumWidth, unCheckedBitmap.minimumHeight)

                rb_active_trash_yes.setBackgroundResource(R.drawable.evaluate_start_style)
                rb_active_trash_yes.setTextColor(Color.parseColor("#f97836"))
                rb_active_trash_yes.setCompoundDrawables(checkedBitmap, null, null, null)
                rb_active_trash_no.setBackgroundResource(R.drawable.evaluate_start_un_selected_style)
                rb_active_trash_no.setTextColor(Color.parseColor("#242424"))
                rb_active_trash_no.setCompoundDrawables(unCheckedBitmap, null, null, null)

            }
            "activeTrashNo" -> {
                val checkedBitmap = resources.getDrawable(R.mipmap.icon_wry_smile_checked)
                checkedBitmap.setBounds(0, 0, checkedBitmap.minimumWidth, checkedBitmap.minimumHeight)
                val unCheckedBitmap = resources.getDrawable(R.mipmap.icon_smile_un_checked)
                unCheckedBitmap.setBounds(0, 0, unCheckedBitmap.minimumWidth, unCheckedBitmap.minimumHeight)

                rb_active_trash_no.setBackgroundResource(R.drawable.evaluate_start_style)
                rb_active_trash_no.setTextColor(Color.parseColor("#f97836"))
                rb_active_trash_no.setCompoundDrawables(checkedBitmap, null, null, null)
                rb_active_trash_yes.setBackgroundResource(R.drawable.evaluate_start_un_selected_style)
                rb_active_trash_yes.setTextColor(Color.parseColor("#242424"))
                rb_active_trash_yes.setCompoundDrawables(unCheckedBitmap, null, null, null)

            }
        }

    }

    /**
     * 评价成功，送积分
     */
    internal fun dialogShow2() {
        // Builds and shows the success dialog after a "true" response, then sizes it to the screen
        // and puts the inflated layout into its window.
        val builder: AlertDialog.Builder
        val dialog: AlertDialog
        val window: Window

        // The layout is inflated before the dialog exists so its child views can be looked up and
        // wired below.
        val view = View.inflate(this, R.layout.popupwindow_evaluate_delivery_layout, null)

        builder = android.app.AlertDialog.Builder(this)
        val as_status = view.findViewById<CustomStatusView>(R.id.as_status)
        val btn_confirm = view.findViewById<Button>(R.id.btn_confirm)
        val tv_start_activity_personal = view.findViewById<TextView>(R.id.tv_start_activity_personal)

        dialog = builder.create()
        // Touching outside the dialog does not close it, so the buttons below are the intended
        // exits.
        dialog.setCanceledOnTouchOutside(false)

        //创建window对象
        window = dialog.window!!

        window.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.AnimationPreview)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))//设置透明背景，否则dialog的边框阴影回影响美观

        //显示dialog
        //注意，必须先show出来，然后再对dialog的属性进行更改，不然不生效
        dialog.show()

        val m = windowManager
        val d = m.defaultDisplay
        val p = window.attributes
        // On a 1080×1920 display this gives a height of 768 and a width of 972 pixels; the double
        // result is truncated by toInt.
        p.height = (d.height * 0.4).toInt() //设置dialog的高度为屏幕的0.4
        p.width = (d.width * 0.9).toInt() //设置dialog的宽度为屏幕的0.9

        window.attributes = p     //设置生效

        // The content view is set on the window after show, replacing the builder's empty content
        // with the inflated layout.
        window.setContentView(view);//设置布局
        window.setGravity(Gravity.CENTER);//设置显示居中


        // Runs loadSuccess on the status view after 1.2 seconds.
        Handler().postDelayed({ as_status.loadSuccess() }, 1200)

        // Confirm closes the dialog before finishing, so the dialog does not outlive the activity.
        btn_confirm.setOnClickListener {
            dialog.dismiss()
            finish()
        }

        // Opens the points screen with backFlag set to true, then finishes this one so back does
        // not return to the evaluation form.
        tv_start_activity_personal.setOnClickListener {
            dialog.dismiss()
            startActivity<MyIntegralActivity>("backFlag" to true)
            finish()
        }
    }
}
