/*
 * Shows a questionnaire as a pager with one fragment per question, moved through with up and next
 * buttons and submitted from the last page. initData asks the view model to load the questions.
 * The load result gives each entity a 1-based count and is published to questionList. Each
 * questionList update fills in missing index titles and rebuilds the fragments. When an answer
 * changes (entityData), sub-questions are spliced into or out of questionList, which starts the
 * rebuild again. A successful submit posts a finish event, opens the risk assessment screen and
 * closes this one.
 */
package com.ka.question.ui

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import app.ui.setVisibleOrGone
import app.ui.throttleClicks
import app.executor.util.CollectionUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ka.baselib.BaseKAApplication
import com.ka.baselib.base.BaseFragmentStateAdapter
import com.ka.baselib.base.IBaseViewBindingActivity
import com.ka.baselib.ext.LiveEventBusKey
import com.ka.question.databinding.ActivityQuestionListBinding
import com.ka.question.entity.QuestionListEntity
import com.ka.question.ui.fragemnt.QuestionListFragment
import com.ka.question.ui.fragemnt.QuestionListInputFragment
import com.ka.question.ui.fragemnt.QuestionListLevelFragment
import com.ka.question.ui.fragemnt.QuestionViewModel
import com.gyf.immersionbar.ImmersionBar
import app.router.RouteNavigator

/**
 * 功能：问卷首页
 */

@Route(path = "/question/list")
class QuestionListActivity : IBaseViewBindingActivity<QuestionViewModel, ActivityQuestionListBinding>() {

    /**
     * The adapter holds this same list instance, so refreshPager clears and refills it in place
     * rather than replacing it.
     */
    private val fragments = CollectionUtils.newArrayList<Fragment>()
    private lateinit var adapter: BaseFragmentStateAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model is set up before super.onCreate so it exists before the base class's own
        // onCreate work runs.
        initViewModel(QuestionViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init()
    }

    override fun shouldInitImmersionBar(): Boolean = true

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Position 0 hides the up button and its spacer.
        updateNavButtons(0)
        val baseApp = BaseKAApplication.application // 获取全局应用实例
        val sharedTypeface: Typeface? = baseApp.typeface
        // 设置页码
        viewBinding.tvPos.typeface = sharedTypeface
        viewBinding.tvTotal.typeface = sharedTypeface
        viewBinding.tvPos.text = "1"
        adapter = BaseFragmentStateAdapter(supportFragmentManager, fragments)
        viewBinding.viewPager.apply {
            offscreenPageLimit = fragments.size
            adapter = this@QuestionListActivity.adapter
        }
        viewBinding.btnUp.throttleClicks {
            val currentPager = viewBinding.viewPager.currentItem

            if (currentPager >= 0) {
                viewBinding.viewPager.currentItem = viewBinding.viewPager.currentItem - 1
            }
            // The pager index is 0-based, but updateNavButtons expects a 1-based page number.
            val pagePos = viewBinding.viewPager.currentItem +1
            updateNavButtons(pagePos)
            val index = viewBinding.viewPager.currentItem
            // The label shows the entity's count, not the page number. Inserted sub-questions copy
            // their parent's count, so a parent numbered 3 and its two sub-questions all show "3".
            val entity=viewModel.questionList.value?.get(index)
            val number = entity?.count?:0
            if (number > 0) {
                viewBinding.tvPos.text = "${entity?.count}"
            }
        }

        viewBinding.btnNext.throttleClicks {
            val currentPager = viewBinding.viewPager.currentItem
            if (currentPager < fragments.size - 1) {
                val index = viewBinding.viewPager.currentItem
                val entity=viewModel.questionList.value?.get(index)
                val isEdit =entity?.isEdit

                // Moving forward is allowed only once the current question is marked as edited;
                // otherwise a toast asks the user to answer it first.
                if (isEdit == true) {
                    viewBinding.viewPager.currentItem = index + 1
                    val pagePos = viewBinding.viewPager.currentItem +1
                    updateNavButtons(pagePos)
                    val entity=viewModel.questionList.value?.get(viewBinding.viewPager.currentItem)
                    val number = entity?.count?:0
                    if (number > 0) {
                        viewBinding.tvPos.text = "${entity?.count}"
                    }
                } else {
                    showToast("请先回答问题")
                }
            } else {
                // On the last page the same answered check applies, and the result is submitted
                // instead of paging forward.
                val index = viewBinding.viewPager.currentItem
                val entity=viewModel.questionList.value?.get(index)
                val isEdit =entity?.isEdit
                if (isEdit == true) {
                    viewModel.submitAnswers()
                } else {
                    showToast("请先回答问题")
                }

            }
        }
        viewBinding.ivBack.throttleClicks {
            finish()
        }
    }

    override fun initData() {
        viewModel.resetEntryQuestion()
    }

    override fun initListener() {
        viewModel.entryQuestions.observe(this) { result ->
            handleLoadingResult(result)
            when {
                isSuccessResult(result) -> {
                    // A null payload becomes an empty list. Each count is the 1-based load
                    // position, so the third question gets count 3.
                    val list = result.data ?: arrayListOf()
                    list.forEachIndexed { index, entity ->
                        entity.count = index + 1
                    }
                    // Setting questionList fires its observer, which numbers the titles and builds
                    // the pages.
                    viewModel.questionList.value = list.toMutableList()
                }

                else -> {
                    handleResult(result)
                }
            }
        }
        viewModel.submitResults.observe(this) { result ->
            handleLoadingResult(result)
            when {
                isSuccessResult(result) -> {
                    // The finish event is posted before navigating and finishing, so listeners
                    // hear of completion first.
                    LiveEventBus.get(LiveEventBusKey.EVENT_KEY_FINISH_QUESTION, Boolean::class.java).post(true)

                    RouteNavigator.navigateToRiskAssessment(baseContext)
                    finish()
                }

                else -> {
                    handleResult(result)
                }
            }
        }
        viewModel.questionList.observe(this) { result ->
            assignIndexTitles(result)
            refreshPager(result)
        }
        viewModel.entityData.observe(this) { entity ->
            updateSubQuestions(entity)
        }
    }

    /**
     * Only empty titles are filled, so a title stays fixed once set. Sub-question titles combine
     * the parent's 1-based position with their own: the second sub-question of the entity at index
     * 2 becomes "3.2".
     */
    private fun assignIndexTitles(data: MutableList<QuestionListEntity>) {
        data.forEachIndexed { index, entity ->
            if (TextUtils.isEmpty(entity.indexTitle)) {
                entity.indexTitle = "${index + 1}"
            }
            if (entity.subTitle && entity.subQuestion.isNotEmpty()) {
                entity.subQuestion.forEach { (_, subList) ->
                    subList.forEachIndexed { subIndex, sub ->
                        if (TextUtils.isEmpty(sub.indexTitle)) {
                            sub.indexTitle = "${index + 1}.${subIndex + 1}"
                        }
                    }
                }
            }
        }
    }


    /**
     * Radio and checkbox questions share QuestionListFragment. Each fragment receives its position
     * in the list. An entity of any other type adds no fragment.
     */
    private fun createFragments(list: List<QuestionListEntity>): List<Fragment> {
        val fragments = ArrayList<Fragment>()
        list.forEachIndexed { position, entity ->
            when (entity.type) {
                QuestionListEntity.QUESTION_TYPE_RADIO -> {
                    fragments.add(
                        QuestionListFragment.newInstance(position)
                    )
                }

                QuestionListEntity.QUESTION_TYPE_SLIDER -> {
                    fragments.add(
                        QuestionListLevelFragment.newInstance(position)
                    )
                }

                QuestionListEntity.QUESTION_TYPE_CHECKBOX -> {
                    fragments.add(
                        QuestionListFragment.newInstance(position)
                    )
                }

                QuestionListEntity.QUESTION_TYPE_TEXT -> {
                    fragments.add(
                        QuestionListInputFragment.newInstance(position)
                    )
                }
            }
        }
        return fragments
    }

    private fun refreshPager(data: MutableList<QuestionListEntity>) {
        fragments.clear()
        fragments.addAll(createFragments(data))
        // Entries flagged isNoShowSubCount are inserted sub-questions and are left out of the
        // total. For example, 10 questions plus 2 sub-questions give a list size of 12 but show
        // 10.
        val total = data.filter { it.isNoShowSubCount == true }.size
        viewBinding.tvTotal.text = "${data.size - total}"
        viewBinding.viewPager.adapter?.notifyDataSetChanged()
        updateNavButtons(viewBinding.viewPager.currentItem + 1)
    }


    private fun updateSubQuestions(entity: QuestionListEntity) {
        // Only entities whose options lead to sub-questions are handled. The last selected option
        // is taken as the choice, and nothing happens if no option is selected.
        if (!entity.subTitle || entity.subQuestion.isEmpty()) return

        // 找到当前选中的选项
        val selected = entity.item.lastOrNull { it?.isSelected == true } ?: return

        // 获取最新的主列表
        val dataList = viewModel.questionList.value ?: mutableListOf()

        // 切换选项时删除旧的子问题
        if (entity.itemSelectedId != selected.id) {
            // The old option's sub-questions are removed by id and the shrunken list is published
            // before the new ones are added.
            entity.subQuestion[entity.itemSelectedId]?.let { oldSubs ->
                oldSubs.forEach { oldSub ->
                    dataList.removeAll { it.id == oldSub.id }
                }
                viewModel.questionList.value = dataList
            }
        }

        // 找到并插入新的子问题
        val newSubs = entity.subQuestion[selected.id] ?: return
        // New sub-questions are flagged so they are left out of the total, and they take the
        // parent's count for the page label.
        newSubs.forEach {
            it.isNoShowSubCount = true
            it.count = entity.count
        }
        // Sub-questions are inserted right after the parent's index. Any id already in the list is
        // skipped, so choosing the same option again adds no duplicates.
        dataList.addAll(entity.index + 1, newSubs.filterNot { sub -> dataList.any { it.id == sub.id } })
        viewModel.questionList.value = dataList

        // The chosen option is recorded so that the next selection change knows which
        // sub-questions to remove.
        entity.itemSelectedId = selected.id.toString()
    }


    /**
     * The position is 1-based. The next button reads "提交" (submit) only when the position equals
     * the question count. The -1 fallback ensures no position matches while the list is null.
     */
    private fun updateNavButtons(position: Int) {
        viewBinding.btnUp.setVisibleOrGone(position > 1)
        viewBinding.viewSpace.setVisibleOrGone(position > 1)
        if (position == (viewModel.questionList.value?.size ?: -1)) {
            viewBinding.btnNext.text = "提交"
        } else {
            viewBinding.btnNext.text = "下一题"
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityQuestionListBinding {
        return ActivityQuestionListBinding.inflate(inflater)
    }

}
