/*
 * Holds one question's ids, book name, image path, text, asker, time, credit, answer counts and
 * status flags. Equality and hash code use only the id, so two instances with the same id count as
 * the same question in sets and maps even when other fields differ. The image getter adds the
 * image host to relative paths, while toString shows the raw stored values.
 */
package com.fenledex.jj.helper.httphelper.Subject.Question;

public class QuestionData {
    /**
     * The only public field; it also has a getter and setter, and toString leaves it out.
     */
    public String onlyid;
    private int id;
    private int book_id;
    private String bookname;
    private int chapter_id;
    private String img;
    private String content;
    private int uid;
    private int grade_id;
    private int subject_id;
    private String created_at;       //提问时间
    private int credit;
    private int answer_num;
    private int answer_status;
    private String username;       // 提问者名字
    private int has_teacher_answer;
    private int pigai_status;

    public String getOnlyid() {
        return onlyid;
    }

    public void setOnlyid(String onlyid) {
        this.onlyid = onlyid;
    }

    public int getPigai_status() {
        return pigai_status;
    }

    public void setPigai_status(int pigai_status) {
        this.pigai_status = pigai_status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBook_id() {
        return book_id;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getImg() {
        // Null comes back as null here, not as an empty string; any value starting with "http" is
        // returned unchanged.
        if (img == null || img.indexOf("http") == 0)
            return this.img;
        // An empty string is not caught above, so it becomes the bare image host; "q/5.jpg"
        // becomes the host followed by "q/5.jpg".
        return "http://images.example/" + this.img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public int getAnswer_num() {
        return answer_num;
    }

    public void setAnswer_num(int answer_num) {
        this.answer_num = answer_num;
    }

    public int getAnswer_status() {
        return answer_status;
    }

    public void setAnswer_status(int answer_status) {
        this.answer_status = answer_status;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getHas_teacher_answer() {
        return has_teacher_answer;
    }

    public void setHas_teacher_answer(int has_teacher_answer) {
        this.has_teacher_answer = has_teacher_answer;
    }

    @Override
    public boolean equals(Object obj) {
        // Two QuestionData objects are equal when their ids match, whatever their other fields
        // hold.
        if (obj instanceof QuestionData) {
            QuestionData future = (QuestionData) obj;

            // Compares the id fields directly rather than going through getId.
            return this.id == future.id;
        }
        // Any other type falls back to Object identity, so it equals only itself; a null argument
        // ends here and gives false.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Returns the id itself, which keeps it consistent with equals: equal ids give equal
        // hashes, e.g. id 42 hashes to 42.
        return id;
    }

    @Override
    public String toString() {
        // Reads fields directly, so img shows the stored path without the host prefix, and onlyid
        // and pigai_status are left out.
        return "QuestionData{" +
                "id=" + id +
                ", bookname='" + bookname + '\'' +
                ", book_id=" + book_id +
                ", chapter_id=" + chapter_id +
                ", img='" + img + '\'' +
                ", content='" + content + '\'' +
                ", uid=" + uid +
                ", grade_id=" + grade_id +
                ", subject_id=" + subject_id +
                ", created_at='" + created_at + '\'' +
                ", credit=" + credit +
                ", answer_num=" + answer_num +
                ", answer_status=" + answer_status +
                ", username='" + username + '\'' +
                ", has_teacher_answer=" + has_teacher_answer +
                '}';
    }
}
