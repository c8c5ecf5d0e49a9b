/*
 * Drop-down two-level category picker: a parent list and a child list over a dimming mask.
 * setClassifyList stores the caller's list and rebuilds both adapters, preselecting the first
 * parent and its children. Tapping a parent swaps the child list. Tapping a child marks only that
 * child selected across the whole tree, reports its goodsClassId through GoodsClassListener and
 * closes the panel. show() drops the content in from the top and fades the mask in; hide()
 * reverses both and tells CategoryFilterListener when the slide-out starts.
 */
package vip.jpark.app.live.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.R;
import vip.jpark.app.live.adapter.ChildTypeAdapter;
import vip.jpark.app.live.adapter.ParentAdapter;
import vip.jpark.app.live.bean.model.CategoryItemModel;
import vip.jpark.app.live.bean.model.CategoryModel;

public class CategoryFilterView extends ConstraintLayout {

   private CategoryFilterListener categoryListener;
   private GoodsClassListener goodsClassListener;

   RecyclerView parentRecycler;
   RecyclerView childRecycler;
   View contentGroup;
   View maskView;

   private ParentAdapter parentAdapter;
   private ChildTypeAdapter childAdapter;
   /**
    * Backing list of the child adapter; initAdapters refills it with the first parent's children.
    */
   private List<CategoryItemModel> childItems = new ArrayList<>();
   /**
    * -1 means nothing is selected; initAdapters sets it to 0 when the list has entries.
    */
   private int selectedParentIndex = -1;
   private int selectedChildIndex = -1;
   /**
    * setClassifyList replaces this reference rather than copying into it, so the parent adapter
    * works on the caller's own list.
    */
   List<CategoryModel> classifyList = new ArrayList<>();

   private boolean shown = false;

   public CategoryFilterView(Context context) {
      super(context);
      this.initViews();
   }

   public CategoryFilterView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initViews();
   }

   public CategoryFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.initViews();
   }

   /**
    * Clears isSelected on every child of every parent, skipping parents whose children are null;
    * together with the flag set in the child-select callback, this leaves one selected child in
    * the tree.
    */
   private void clearSelections() {
      for(int i = 0; i < this.classifyList.size(); ++i) {
         if (this.classifyList.get(i).children != null) {
            for(int j = 0; j < this.classifyList.get(i).children.size(); ++j) {
               this.classifyList.get(i).children.get(j).isSelected = false;
            }
         }
      }

   }

   private void showContent() {
      Animation contentAnim = AnimationUtils.loadAnimation(this.getContext(), R.anim.top_in);
      Animation maskViewAnim = AnimationUtils.loadAnimation(this.getContext(), R.anim.fade_in);
      this.contentGroup.setVisibility(View.VISIBLE);
      this.contentGroup.startAnimation(contentAnim);
      this.maskView.setVisibility(View.VISIBLE);
      this.maskView.startAnimation(maskViewAnim);
   }

   /**
    * Only inflates and binds views; the adapters exist only after setClassifyList, so until then
    * parentAdapter and childAdapter are null.
    */
   private void initViews() {
      View rootView = LayoutInflater.from(this.getContext()).inflate(R.layout.merge_filter_category, this, true);
      this.parentRecycler = rootView.findViewById(R.id.rv_parent);
      this.childRecycler = rootView.findViewById(R.id.rv_child);
      this.contentGroup = rootView.findViewById(R.id.categoryContentGroup);
      this.maskView = rootView.findViewById(R.id.categoryMaskView);
      // Tapping the dimmed area outside the content closes the panel.
      this.maskView.setOnClickListener(new OnClickListener() {
         public void onClick(View v) {
            CategoryFilterView.this.hide();
         }
      });
   }

   private void initAdapters() {
      this.parentAdapter = new ParentAdapter(this.classifyList);
      this.parentRecycler.setLayoutManager(new LinearLayoutManager(this.getContext()));
      this.parentRecycler.setAdapter(this.parentAdapter);
      this.parentAdapter.bindToRecyclerView(this.parentRecycler);
      // Selection is reset on every rebuild. For example, with three parents whose first has five
      // children, the parent index becomes 0, the child index becomes 0, and childItems holds
      // those five children.
      this.selectedParentIndex = -1;
      this.selectedChildIndex = -1;
      this.childItems.clear();
      // A null or empty list leaves both indices at -1 and the child list empty.
      if (this.classifyList != null && !this.classifyList.isEmpty()) {
         this.selectedParentIndex = 0;
         if (this.classifyList.get(0).children != null && !this.classifyList.get(0).children.isEmpty()) {
            this.selectedChildIndex = 0;
            this.childItems.addAll(this.classifyList.get(0).children);
         }
      }

      this.childAdapter = new ChildTypeAdapter(this.childItems);
      this.childRecycler.setAdapter(this.childAdapter);
      this.childAdapter.bindToRecyclerView(this.childRecycler);
      this.childRecycler.setLayoutManager(new LinearLayoutManager(this.getContext()));
      this.parentAdapter.setListener(position -> {
         // Swaps the child list for the tapped parent's children and records that parent;
         // selectedChildIndex is left unchanged until a child is tapped.
         CategoryFilterView.this.childAdapter.replaceData(CategoryFilterView.this.classifyList.get(position).children);
         CategoryFilterView.this.selectedParentIndex = position;
      });
      this.childAdapter.setCategorySelectListener((category, index) -> {
         CategoryFilterView.this.clearSelections();
         CategoryFilterView.this.selectedChildIndex = index;
         // Uses the recorded parent with the tapped child's index. For example, parent 2 and child
         // 1 set classifyList.get(2).children.get(1).isSelected.
         CategoryFilterView.this.classifyList.get(CategoryFilterView.this.selectedParentIndex).children.get(CategoryFilterView.this.selectedChildIndex).isSelected = true;
         // Both lists are redrawn so the cleared flags and the new flag show.
         CategoryFilterView.this.parentAdapter.notifyDataSetChanged();
         CategoryFilterView.this.childAdapter.notifyDataSetChanged();
         final long goodsClassId = category.goodsClassId;
         if (CategoryFilterView.this.goodsClassListener != null) {
            // The chosen class id is reported before the panel starts hiding.
            CategoryFilterView.this.goodsClassListener.onGoodsClassSelected(goodsClassId);
         }
         CategoryFilterView.this.hide();
      });
   }



   public void hide() {
      this.shown = false;
      Animation animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.top_out);
      Animation maskAnim = AnimationUtils.loadAnimation(this.getContext(), R.anim.fade_out);
      this.contentGroup.startAnimation(animation);
      this.maskView.startAnimation(maskAnim);
      animation.setAnimationListener(new Animation.AnimationListener() {
         // Fires as the slide-out begins, so the owner can clear its tab highlight right away.
         public void onAnimationStart(Animation animation) {
            if (CategoryFilterView.this.categoryListener != null) {
               CategoryFilterView.this.categoryListener.onHide();
            }

         }

         public void onAnimationEnd(Animation animation) {
            CategoryFilterView.this.contentGroup.setVisibility(View.GONE);
         }

         public void onAnimationRepeat(Animation animation) {
         }
      });
      maskAnim.setAnimationListener(new Animation.AnimationListener() {
         public void onAnimationStart(Animation animation) {
         }

         public void onAnimationEnd(Animation animation) {
            CategoryFilterView.this.maskView.setVisibility(View.GONE);
            // The whole view leaves the layout only once the mask has faded out.
            CategoryFilterView.this.setVisibility(View.GONE);
         }

         public void onAnimationRepeat(Animation animation) {
         }
      });
   }

   public void show() {
      this.shown = true;
      this.setVisibility(View.VISIBLE);
      this.showContent();
   }

   public void setCategoryFilterListener(CategoryFilterListener listener) {
      this.categoryListener = listener;
   }

   public void setClassifyList(List<CategoryModel> list) {
      this.classifyList = list;
      this.initAdapters();
   }

   /**
    * Registers the receiver of the chosen child's goodsClassId.
    */
   public void setS(GoodsClassListener listener) {
      this.goodsClassListener = listener;
   }

   public boolean isShowing() {
      return this.shown;
   }

   public interface GoodsClassListener {
      void onGoodsClassSelected(long goodsClassId);
   }
}
