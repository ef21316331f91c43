/*
 * Renders one cell of a lazy grid of classes. It reads the entry at the given index as a
 * PrincipalManage.Clazz2 and shows its name as centered 14 sp text on a rounded, full-width
 * background. The colors switch when the class id is among the edit state's selected class ids.
 * Tapping runs a ClassSelectAction built from viewModel and that class, which is kept in the
 * composer's remembered slot.
 */
package com.jj.compose.ui.screens.student;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import com.jj.compose.network.PrincipalManage;
import com.jj.compose.ui.ComposeExtKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class ClassGridItemContent extends Lambda implements Function4 {
    /**
     * Captured at construction; items is indexed by grid position, while editStudentState and
     * viewModel are read each time a cell composes.
     */
    final List items;
    final StudentEditState editStudentState;
    final StudentViewModel viewModel;

    public ClassGridItemContent(List items, StudentEditState editStudentState, StudentViewModel viewModel) {
        super(4);
        this.items = items;
        this.editStudentState = editStudentState;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyGridItemScope) scope, ((Number) index).intValue(), (Composer) composer,
                ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyGridItemScope scope, int index, Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C464@19670L22:LazyGridDsl.kt#7791vq");
        int dirty;
        // If neither of the two low bits of changed is set, the composer compares scope itself and
        // records 4 for changed or 2 for unchanged.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(scope) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // Same pattern for index in bits 0x30: 32 marks a changed index, 16 an unchanged one.
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Skipping needs the index marked unchanged (16), scope marked unchanged (2) and bit 0x80
        // from changed; any other combination composes the body again.
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(699646206, dirty, -1,
                        "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:464)");
            }
            Object item = items.get(index);
            // Because itemDirty keeps only bits 0x0e, itemDirty & 0x70 is always 0, and 0 ^ 0x30 =
            // 48 > 32. The click-handler test therefore always calls composer.changed(clazz), and
            // its second branch is never true.
            int itemDirty = dirty & 0xe;
            // The cast throws ClassCastException if the list holds anything other than Clazz2.
            PrincipalManage.Clazz2 clazz = (PrincipalManage.Clazz2) item;
            composer.startReplaceGroup(1740512491);
            boolean selected = editStudentState.getSelectedClassIds().contains(clazz.getId());
            long background = selected ? ColorKt.Color(4278425343L) : ColorKt.Color(4294243834L);
            long textColor = selected ? Color.Companion.getWhite_0d7_KjU() : ColorKt.Color(4284573302L);
            String text = clazz.getName();
            long fontSize = TextUnitKt.getSp(14);
            int textAlign = TextAlign.Companion.getCenter_e0LSkKk();
            Modifier fullWidth = SizeKt.fillMaxWidth$default(Modifier.Companion_2, 0.0F, 1, null);
            // Padding comes after the background, so the vertical 4 dp insets the text inside the
            // colored area rather than spacing cells apart.
            float spacing = 4;
            Modifier modifier = PaddingKt.padding_VpY3zN4$default(BackgroundKt.background_bw27NRU(fullWidth, background,
                    RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(spacing))), 0.0F,
                    Dp.constructor_impl(spacing), 1, null);
            // Remembered click handler, recreated when the view model or the class changes
            composer.startReplaceGroup(-82364172);
            // The non-short-circuit | runs both comparisons every time, so the composer's stored
            // values for viewModel and clazz stay current even when the first already reports a
            // change.
            boolean invalid = composer.changedInstance(viewModel)
                    | ((itemDirty & 0x70 ^ 0x30) > 32 && composer.changed(clazz) || (itemDirty & 0x30) == 32);
            Object remembered = composer.rememberedValue();
            // The Empty sentinel means this slot has never held a value, so an action is created
            // on first composition.
            if (invalid || remembered == Composer.Companion_2.getEmpty()) {
                remembered = new ClassSelectAction(viewModel, clazz);
                composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composer.endReplaceGroup();
            TextKt.Text__4IGK_g(text, ComposeExtKt.clickableSilently(modifier, onClick, composer, 0), textColor,
                    fontSize, null, null, null, 0L, null, TextAlign.box_impl(textAlign), 0L, 0, false, 0, 0, null,
                    null, composer, 3072, 0, 130544);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
