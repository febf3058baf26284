/*
 * Runs the Notes application on a real JavaFX stage and checks its behaviour from outside. Each
 * test builds a fresh Notes and runs start on the FX thread. It then types into fields and fires
 * buttons found by their label, and checks the scene switch, the labels and the stored list. Every
 * read and write of the UI goes through fx, so each assertion sees the state left after the action
 * has finished.
 */
package ru.talvelor.fxml.notes;

import static org.junit.jupiter.api.Assertions.*;
import static ru.talvelor.fxml.notes.IDemo.*;

import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Labeled;
import javafx.scene.control.TextInputControl;
import javafx.stage.Stage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

//  Тесты работ программы: Notes.start на настоящей сцене с настоящими FXML-формами.
//  Нужен дисплей (под Xvfb: xvfb-run -a mvn -B test)

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class NotesTest {

    private Notes   demo;
    private Stage   stage;
    /**
     * Kept by identity so that a switch to another scene can be told apart from staying on the
     * login form.
     */
    private Scene   loginScene;

    @BeforeAll
    static void startFx() {
        // Platform.startup may be called only once per JVM, which is why this runs in a static
        // BeforeAll rather than per test.
        Platform.startup(() -> {});
        // Keeps the toolkit alive when no stage is showing, so later tests can still create
        // stages.
        Platform.setImplicitExit(false);
    }

    @BeforeEach
    void start() throws Exception {
        demo = new Notes();
        stage = fx(() -> {
            Stage s = new Stage();
            demo.start(s);
            return s;
        });
        loginScene = stage.getScene();
    }

    //  выполняет действие в потоке JavaFX и ждёт его результата
    private static <T> T fx(Callable<T> action) throws Exception {
        FutureTask<T> task = new FutureTask<>(action);
        Platform.runLater(task);
        // A failure inside the action comes back as an ExecutionException, and a stalled FX thread
        // as a TimeoutException, so the test fails instead of hanging.
        return task.get(10, TimeUnit.SECONDS);
    }

    //  элемент показываемой сцены по его fx:id
    private Node node(String id) {
        return stage.getScene().lookup("#" + id);
    }

    private String text(String id) throws Exception {
        // Labels are read through Labeled, and anything else is cast to a text field; a missing id
        // or another node type throws inside fx and fails the test.
        return fx(() -> node(id) instanceof Labeled l ? l.getText() : ((TextInputControl) node(id)).getText());
    }

    //  вводит текст в поле и нажимает кнопку с надписью button
    private void enter(String id, String value, String button) throws Exception {
        fx(() -> {
            // A null id means only pressing a button, as the exit test does.
            if (id != null)
                ((TextInputControl) node(id)).setText(value);
            // Buttons are matched by their visible text and the first match is fired; orElseThrow
            // fails the test when no button carries that label.
            stage.getScene().getRoot().lookupAll(".button").stream()
                 .map(Button.class::cast)
                 .filter(b -> b.getText().equals(button))
                 .findFirst().orElseThrow().fire();
            return null;
        });
    }

    private boolean showsNoteForm() {
        // A scene counts as the note form only if it has a node with the id record.
        return stage.getScene() != loginScene && node("record") != null;
    }

    @Test
    void startShowsLoginForm() throws Exception {
        assertEquals(TITLE, stage.getTitle());
        assertTrue(stage.isShowing());
        assertSame(loginScene, stage.getScene());
        assertNotNull(node("login"));
        assertEquals("", text("error"));
    }

    @Test
    void validLoginSwitchesToNoteForm() throws Exception {
        enter("login", "  anna ", "Принять");
        assertTrue(showsNoteForm());
        assertEquals("  anna ", demo.getUser());
        assertEquals(OK, ((Labeled) loginScene.lookup("#error")).getText());
    }

    @Test
    void loginLengthBounds() throws Exception {
        // "  abc  " is refused while "  anna " was accepted, so the expected bounds apply after
        // trimming: 3 characters fail, 4 pass, and 16 fail while 15 pass.
        for (String bad : new String[] {"", "abc", "  abc  ", "abcdefghijklmnop"}) {
            enter("login", bad, "Принять");
            assertSame(loginScene, stage.getScene(), bad);
            assertEquals(INVALID_LOGIN, text("error"), bad);
            assertNull(demo.getUser(), bad);
        }
        enter("login", "abcdefghijklmno", "Принять");
        assertTrue(showsNoteForm());
        assertEquals("abcdefghijklmno", demo.getUser());
    }

    @Test
    void savedNotesAreListedInOrder() throws Exception {
        enter("login", "anna", "Принять");
        enter("record", "первая", "Сохранить");
        enter("record", "вторая", "Сохранить");
        String today = String.format("%tF", new Date());
        // Every Record string ends in a line feed, and split drops the trailing empty piece, so
        // two notes give exactly two lines.
        String[] lines = text("list").split("\n");
        assertEquals(2, lines.length);
        assertTrue(lines[0].startsWith("anna [" + today) && lines[0].endsWith("]: первая"), lines[0]);
        assertTrue(lines[1].startsWith("anna [" + today) && lines[1].endsWith("]: вторая"), lines[1]);
        assertEquals(2, demo.getList().size());
        assertEquals("", text("record"));
        assertEquals("", text("noteError"));
    }

    @Test
    void emptyAndLongNotesAreRefused() throws Exception {
        enter("login", "anna", "Принять");
        enter("record", "первая", "Сохранить");
        String list = text("list");

        enter("record", "", "Сохранить");
        assertEquals(EMPTY_RECORD, text("noteError"));

        // A note of exactly MAX_RECORD_LENGTH characters is refused and one of MAX_RECORD_LENGTH −
        // 1 is saved, so the limit is exclusive; the refused text stays in the field.
        String longer = "я".repeat(MAX_RECORD_LENGTH);
        enter("record", longer, "Сохранить");
        assertEquals(LONGER_RECORD, text("noteError"));
        assertEquals(longer, text("record"));
        assertEquals(list, text("list"));
        assertEquals(1, demo.getList().size());

        enter("record", longer.substring(1), "Сохранить");
        assertEquals("", text("noteError"));
        assertEquals(2, demo.getList().size());
    }

    @Test
    void clearEmptiesInputOnly() throws Exception {
        enter("login", "anna", "Принять");
        enter("record", "первая", "Сохранить");
        String list = text("list");
        enter("record", "черновик", "Очистить");
        assertEquals("", text("record"));
        assertEquals(list, text("list"));
        assertEquals(1, demo.getList().size());
    }

    @Test
    @Order(Integer.MAX_VALUE)   //  после выхода JavaFX не запустить снова: этот тест последний
    void exitEndsApplication() throws Exception {
        enter("login", "anna", "Принять");
        // The FX thread is captured before exit so the test can wait for it to end.
        Thread fxThread = fx(Thread::currentThread);
        enter(null, null, "Выход");
        fxThread.join(10_000);
        assertFalse(fxThread.isAlive());
        assertFalse(stage.isShowing());
    }
}
