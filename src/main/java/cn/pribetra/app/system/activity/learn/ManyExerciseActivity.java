/*
 * Loads the wrong questions for the Intent's type, attaches each chapter's units as expandable
 * children, and hands the chapters to ManyExerciseAdapter in a RecyclerView built in code.
 */
package cn.pribetra.app.system.activity.learn;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.pribetra.app.adapter.learn.ManyExerciseAdapter;
import cn.pribetra.app.api.ApiFactory;
import cn.pribetra.app.api.ComObserver2;
import cn.pribetra.app.api.Constant;
import cn.pribetra.app.api.RxSchedulers;
import cn.pribetra.app.entity.learn.CollectExercisesMany;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The wrong questions of one type, by chapter; a chapter expands into its units.
 */
public class ManyExerciseActivity extends Activity {
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("错题本");
        // Without the extra the type is 0, and that 0 is sent to the backend and given to the
        // adapter.
        int type = getIntent().getIntExtra(Constant.CHOOSE_TYPE, 0);
        RecyclerView recycler = new RecyclerView(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        setContentView(recycler);
        ManyExerciseAdapter adapter = new ManyExerciseAdapter(new ArrayList<>(), this, type);
        recycler.setAdapter(adapter);
        ApiFactory.getInstance().collectExercisesMany(type).compose(RxSchedulers.io_main())
                .subscribe(new ComObserver2<List<CollectExercisesMany>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the Disposable lets onDestroy cancel the call if the screen
                        // closes before the answer arrives.
                        disposables.add(d);
                    }

                    // ComObserver2 calls this only for code 200; one top-level item is built per
                    // chapter, with its units attached as expandable children.
                    @Override
                    public void onSuccess(List<CollectExercisesMany> chapters) {
                        List<MultiItemEntity> items = new ArrayList<>();
                        for (CollectExercisesMany chapter : chapters) {
                            List<CollectExercisesMany.UserExamsBean> units = chapter.getUserExams();
                            // A chapter whose unit list is null gets no children but is still
                            // listed.
                            for (int i = 0; units != null && i < units.size(); i++) {
                                // For three units i runs 0, 1, 2 and only i == 2 sets lastOne.
                                units.get(i).setLastOne(i == units.size() - 1);
                                chapter.addSubItem(units.get(i));
                            }
                            items.add(chapter);
                        }
                        adapter.setNewData(items);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // clear disposes the pending call, so onSuccess cannot touch the adapter of a destroyed
        // activity.
        disposables.clear();
        super.onDestroy();
    }
}
